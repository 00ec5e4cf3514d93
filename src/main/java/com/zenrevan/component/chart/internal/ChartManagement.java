/*
 * Hands out chart creators for each chart kind and renders finished charts as SVG or PNG.
 * Rendering first asks the IChart for its JFreeChart through getAdaptor. SVG output draws that
 * chart onto a Batik SVGGraphics2D backed by a fresh DOM document and streams it as text. PNG
 * output goes through JFreeChart's own writer. Width and height start at 500 by 400, can be
 * changed with the setters, and are cast to int when used, so 500.7 becomes 500. Failures are
 * rethrown as SystemException.
 */
package com.zenrevan.component.chart.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.chart.BarChartCreator;
import com.zenrevan.component.chart.IChart;
import com.zenrevan.component.chart.IChartManagement;
import com.zenrevan.component.chart.LineChartCreator;
import com.zenrevan.component.chart.PieChartCreator;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class ChartManagement implements IChartManagement {

    private double chartWidth = 500;
    private double chartHeight = 400;

    /**
     * Used both to encode the SVG bytes and to decode them back into a String, so the two steps
     * agree.
     */
    private String svgEncoding = "UTF-8";

    public void setChartHeight(double chartHeight) {
       this.chartHeight = chartHeight;
    }

    public void setChartWidth(double chartWidth) {
        this.chartWidth = chartWidth;
    }

    /**
     * Each factory method returns a new creator with its own empty dataset.
     */
    public PieChartCreator getPieChartCreator(String title) {
        return new PieChartCreator(title, D2);
    }

    public PieChartCreator getPieChart3DCreator(String title) {
        return new PieChartCreator(title, D3);
    }

    public BarChartCreator getBarChartCreator(String title, String domainLabel, String rangeLabel) {
        return new BarChartCreator(title, domainLabel, rangeLabel, D2);
    }

    public BarChartCreator getBarChart3DCreator(String title, String domainLabel, String rangeLabel) {
        return new BarChartCreator(title, domainLabel, rangeLabel, D3);
    }

    public LineChartCreator getLineChartCreator(String title, String domainLabel, String rangeLabel) {
        return new LineChartCreator(title, domainLabel, rangeLabel);
    }

    /**
     * Uses the configured width and height, and closes the caller's stream once writing is done.
     */
    public void createSvg(OutputStream out, IChart chart) {
        SVGGraphics2D svgGenerator = this.drawChart(chart);

        Writer writer = null;
        try {
            writer = new OutputStreamWriter(out, svgEncoding);
            // The false flag turns off CSS style output in Batik.
            svgGenerator.stream(writer, false);
            out.flush();
            out.close();
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }

    public String createSvg(IChart chart) {
        return createSvg(chart, (int) chartWidth, (int) chartHeight);
    }

    public String createSvg(IChart chart, int width, int height) {
        String result = null;
        Writer writer = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        SVGGraphics2D svgGenerator = drawChart(chart, width, height);

        try {
            writer = new OutputStreamWriter(baos, svgEncoding);
            svgGenerator.stream(writer, false);
            // Closing the writer pushes its buffered encoder output into baos before the bytes are
            // read; reading first could lose the end of the document.
            writer.close();
            baos.close();
            result = new String(baos.toByteArray(), svgEncoding);

        } catch (Exception e) {
            throw new SystemException(e);
        }

        return result;
    }

    public byte[] createPng(IChart chart) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        JFreeChart jchart = (JFreeChart) chart.getAdaptor(JFreeChart.class);
        try {
            // PNG size always comes from the fields, since this method has no width and height
            // overload.
            ChartUtilities.writeChartAsPNG(baos, jchart, (int) chartWidth, (int) chartHeight);
            baos.close();
        } catch (IOException e) {
            throw new SystemException(e);
        }

        return baos.toByteArray();
    }

    private SVGGraphics2D drawChart(IChart chart) {
        return drawChart(chart, (int) chartWidth, (int) chartHeight);
    }

    private SVGGraphics2D drawChart(IChart chart, int width, int height) {
        DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

        Document document = domImpl.createDocument(null, "svg", null);

        SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
        // Sets the number precision Batik uses for values written into the SVG.
        svgGenerator.getGeneratorContext().setPrecision(6);

        JFreeChart jchart = (JFreeChart) chart.getAdaptor(JFreeChart.class);

        // Draws the whole chart into a width by height area at the origin; null means no rendering
        // info is collected.
        jchart.draw(svgGenerator, new Rectangle2D.Double(0, 0, width, height), null);
        return svgGenerator;
    }
}
