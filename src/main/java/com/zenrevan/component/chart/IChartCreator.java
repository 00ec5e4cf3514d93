/*
 * Builds a chart, optionally with a legend and a named font family.
 */
package com.zenrevan.component.chart;

public interface IChartCreator {
    IChart createChart(boolean legend);

    IChart createChart(String font, boolean legend);
}
