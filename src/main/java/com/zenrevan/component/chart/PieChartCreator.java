/*
 * Collects named slice values and builds a flat or 3D pie chart from them, wrapped as an IChart.
 * The dimension fixed at construction picks the factory method. The chosen font family then goes
 * to the title, the legend items and the slice labels.
 */
package com.zenrevan.component.chart;

import com.zenrevan.component.chart.internal.Chart;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

public class PieChartCreator implements IChartCreator {
    private DefaultPieDataset dataset = new DefaultPieDataset();

    private String title;
    private int dimension;

    public PieChartCreator(String title, int dimension) {
        this.title = title;
        this.dimension = dimension;
    }

    public void addData(String name, double value) {
        // Setting a name that already exists replaces its value rather than adding a second slice.
        dataset.setValue(name, value);
    }

    public IChart createChart(boolean legend) {
        return createChart(IChartManagement.DEFAULT_FONT, legend);
    }

    public IChart createChart(String font, boolean legend) {
        JFreeChart chart = null;
        if (dimension == IChartManagement.D2) {
            // The legend follows the flag, but tooltips and URLs are both off, unlike in the bar
            // and line charts.
            chart = ChartFactory.createPieChart(title, dataset, legend, false, false);
        } else if (dimension == IChartManagement.D3) {
            chart = ChartFactory.createPieChart3D(title, dataset, legend, false, false);
        }
        chart.setTitle(new TextTitle(chart.getTitle().getText(), new Font(font, Font.BOLD, 20)));

        if (legend) {
            chart.getLegend().setItemFont(new Font(font, Font.PLAIN, 10));
        }

        ((PiePlot) chart.getPlot()).setLabelFont(new Font(font, Font.PLAIN, 10));
        chart.setBackgroundPaint(Color.white);

        return new Chart(chart);
    }
}
