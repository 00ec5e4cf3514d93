/*
 * Wraps a built JFreeChart behind IChart so callers can change the title and legend fonts, and
 * lets ChartManagement get the chart back for rendering.
 */
package com.zenrevan.component.chart.internal;

import com.zenrevan.component.chart.IChart;

import java.awt.Font;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;

public class Chart implements IChart {

    private JFreeChart chart;

    public Chart(JFreeChart chart) {
        this.chart = chart;
    }

    public void setTitle(Font font) {
        chart.setTitle(new TextTitle(chart.getTitle().getText(), font));
    }

    public void setLegendItemFont(Font font) {
        chart.getLegend().setItemFont(font);
    }

    public Object getAdaptor(Class adaptor) {
        // Only the exact JFreeChart class matches; any other class, including a subclass or
        // superclass, gets null.
        if (JFreeChart.class == adaptor) {
            return chart;
        }
        return null;
    }

}
