/*
 * Entry point that hands out chart creators and renders finished charts as SVG text, SVG written
 * to a stream, or PNG bytes. D2 and D3 select flat or 3D rendering in the creators. DEFAULT_FONT
 * applies when createChart gets no font.
 */
package com.zenrevan.component.chart;

import java.io.OutputStream;

public interface IChartManagement {
    int D2 = 1;
    int D3 = 2;
    String DEFAULT_FONT = "Courier";

    public PieChartCreator getPieChartCreator(String title);

    public PieChartCreator getPieChart3DCreator(String title);

    public BarChartCreator getBarChartCreator(String title, String domainLabel, String rangeLabel);

    public BarChartCreator getBarChart3DCreator(String title, String domainLabel, String rangeLabel);

    public LineChartCreator getLineChartCreator(String title, String domainLabel, String rangeLabel);

    public void createSvg(OutputStream out, IChart chart);

    public String createSvg(IChart chart);

    public String createSvg(IChart chart, int width, int height);

    public byte[] createPng(IChart chart);

}
