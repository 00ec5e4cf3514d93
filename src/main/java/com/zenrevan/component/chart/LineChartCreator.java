/*
 * Collects values by series and category and builds a vertical line chart with filled point
 * markers, wrapped as an IChart. addData fills the dataset held by the creator, and createChart
 * reads it at that point. createChart applies one font family to the title, legend, axis labels
 * and category tick labels, and turns on markers in the renderer. Unlike the bar and pie creators,
 * it has no 3D variant.
 */
package com.zenrevan.component.chart;

import com.zenrevan.component.chart.internal.Chart;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

public class LineChartCreator implements IChartCreator {
    private DefaultCategoryDataset dataset = null;

    private String title;
    private String domainLabel;
    private String rangeLabel;

    public LineChartCreator(String title, String domainLabel, String rangeLabel) {
        this.dataset = new DefaultCategoryDataset();
        this.title = title;
        this.domainLabel = domainLabel;
        this.rangeLabel = rangeLabel;
    }

    public void addData(double value, String series, String category) {
        // Each series becomes one line, and a repeated series and category pair replaces the
        // earlier value.
        dataset.addValue(value, series, category);
    }

    public IChart createChart(boolean legend) {
        return createChart(IChartManagement.DEFAULT_FONT, legend);
    }

    public IChart createChart(String font, boolean legend) {
        JFreeChart chart = ChartFactory.createLineChart(
                title,
                domainLabel,
                rangeLabel,
                dataset,
                PlotOrientation.VERTICAL,
                legend,
                true,
                false);

        chart.setBackgroundPaint(Color.white);

        // Rebuilt only to change the font; the text stays as the factory created it.
        chart.setTitle(new TextTitle(chart.getTitle().getText(), new Font(font, Font.BOLD, 20)));
        if (legend) {
            chart.getLegend().setItemFont(new Font(font, Font.PLAIN, 10));
        }
        CategoryPlot plot = chart.getCategoryPlot();

        plot.getDomainAxis().setLabelFont(new Font(font, Font.PLAIN, 10));
        plot.getRangeAxis().setLabelFont(new Font(font, Font.PLAIN, 10));
        // Only the category axis tick labels get the chosen font; the value axis keeps its default
        // tick font.
        plot.getDomainAxis().setTickLabelFont(new Font(font, Font.PLAIN, 10));

        // The cast relies on createLineChart supplying a LineAndShapeRenderer as the plot
        // renderer.
        LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
        renderer.setDrawOutlines(true);
        renderer.setShapesVisible(true);
        renderer.setShapesFilled(true);

        return new Chart(chart);
    }
}
