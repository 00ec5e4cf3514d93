/*
 * Collects values into a category dataset keyed by series and category, then builds a vertical
 * flat or 3D bar chart from them and wraps it as an IChart. Callers fill the creator with addData
 * first. createChart then reads the shared dataset and applies one font family to the title,
 * legend and axis labels. Each bar shows its value as a label above it.
 */
package com.zenrevan.component.chart;

import com.zenrevan.component.chart.internal.Chart;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class BarChartCreator implements IChartCreator {
    /**
     * Shared by addData and createChart and never cleared, so each createChart call shows every
     * value added so far.
     */
    private DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    private String title;
    private String domainLabel;
    private String rangeLabel;
    /**
     * Compared with IChartManagement.D2 and D3 to choose between the flat and the 3D factory
     * method.
     */
    private int dimension;

    public BarChartCreator(String title, String domainLabel, String rangeLabel, int dimension) {
        this.title = title;
        this.domainLabel = domainLabel;
        this.rangeLabel = rangeLabel;
        this.dimension = dimension;
    }

    /**
     * A repeated series and category pair replaces the earlier value rather than adding a second
     * bar.
     */
    public void addData(double value, String series, String category) {
        dataset.addValue(value, series, category);
    }

    public IChart createChart(boolean legend) {
        return createChart(IChartManagement.DEFAULT_FONT, legend);
    }

    public IChart createChart(String font, boolean legend) {
        JFreeChart chart = null;
        if (dimension == IChartManagement.D2) {
            // After the orientation, the flags turn the legend on as requested, turn tooltips on
            // and leave URLs off.
            chart = ChartFactory.createBarChart(title, domainLabel, rangeLabel,
                    dataset, PlotOrientation.VERTICAL, legend, true, false);
        } else if (dimension == IChartManagement.D3) {
            chart = ChartFactory.createBarChart3D(title, domainLabel, rangeLabel,
                    dataset, PlotOrientation.VERTICAL, legend, true, false);
        }

        chart.setBackgroundPaint(Color.white);
        if (legend) {
            chart.getLegend().setItemFont(new Font(font, Font.PLAIN, 10));
        }

        // The title is rebuilt from its own text because only its font changes: the title is bold
        // at size 20, and the other text is plain at size 10.
        chart.setTitle(new TextTitle(chart.getTitle().getText(), new Font(font, Font.BOLD, 20)));

        CategoryPlot plot = chart.getCategoryPlot();
        plot.getDomainAxis().setLabelFont(new Font(font, Font.PLAIN, 10));
        plot.getRangeAxis().setLabelFont(new Font(font, Font.PLAIN, 10));

        final CategoryItemRenderer renderer = plot.getRenderer();
        // {2} prints the item value, formatted with at least two integer digits and no fraction,
        // so 7.0 shows as 07 and 123.4 as 123.
        final CategoryItemLabelGenerator cg = new StandardCategoryItemLabelGenerator(
                "{2}", new DecimalFormat("00"));
        renderer.setItemLabelGenerator(cg);
        // Labels of positive values sit just above the top of the bar, centred on it.
        renderer.setPositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
        renderer.setItemLabelsVisible(true);

        return new Chart(chart);
    }
}
