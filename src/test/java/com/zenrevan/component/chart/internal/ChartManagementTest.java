/*
 * Looks up IChartManagement from the registry before each test and checks the charts drawn by each
 * creator. A 3D bar chart goes to SVG text and to PNG bytes; the bytes are written under
 * target/chart and read back with ImageIO to check the default size. Each creator's chart is then
 * drawn as SVG at a given size, and its title is checked.
 */
package com.zenrevan.component.chart.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.chart.BarChartCreator;
import com.zenrevan.component.chart.IChart;
import com.zenrevan.component.chart.IChartCreator;
import com.zenrevan.component.chart.IChartManagement;
import com.zenrevan.component.chart.LineChartCreator;
import com.zenrevan.component.chart.PieChartCreator;
import com.zenrevan.test.ComponentTestCase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ChartManagementTest extends ComponentTestCase {
	/**
	 * Refilled from the registry in setUp before each test.
	 */
	private IChartManagement cm;

	public ChartManagementTest() {
		super("config/component/mail-sms-excel-chart-test.xml");
	}

	protected void setUp() {
		cm = ComponentRegistry.lookup(IChartManagement.class);
	}

	/** 레지스트리를 제 설정으로 시작하고, 끝나면 다음 테스트를 위해 닫는다. */
	public static Test suite() {
		return new TestSetup(new TestSuite(ChartManagementTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testBarChartToSvgAndPng() throws Exception {
		BarChartCreator creator = cm.getBarChart3DCreator("Sales 2007", "Quarter", "Units");
		// Two names go with each value, making four values in a two-by-two grid.
		creator.addData(120, "Seoul", "Q1");
		creator.addData(95, "Seoul", "Q2");
		creator.addData(60, "Busan", "Q1");
		creator.addData(88, "Busan", "Q2");
		IChart chart = creator.createChart(true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		cm.createSvg(out, chart);
		String svg = out.toString("UTF-8");
		// trim lets the check pass even with trailing whitespace after the closing tag.
		assertTrue(svg.trim().endsWith("</svg>"));
		// The check uses > 0 because none of these strings can start the document.
		assertTrue(svg.indexOf("Sales 2007") > 0 && svg.indexOf("Busan") > 0 && svg.indexOf("120") > 0);

		byte[] png = cm.createPng(chart);
		File file = new File("target/chart/bar3d.png");
		file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(png);
		fos.close();
		// A PNG made without a size comes out 600 by 400.
		assertEquals(600, ImageIO.read(file).getWidth());
		assertEquals(400, ImageIO.read(file).getHeight());
	}

	public void testEachCreatorDrawsItsChartAtTheGivenSize() {
		PieChartCreator pie = cm.getPieChartCreator("Pie");
		PieChartCreator pie3D = cm.getPieChart3DCreator("Pie3D");
		BarChartCreator bar = cm.getBarChartCreator("Bar", "x", "y");
		LineChartCreator line = cm.getLineChartCreator("Line", "x", "y");
		pie.addData("A", 1);
		pie3D.addData("A", 1);
		bar.addData(1, "s", "A");
		line.addData(1, "s", "A");
		line.addData(2, "s", "B");
		IChartCreator[] creators = {pie, pie3D, bar, line};
		String[] titles = {"Pie", "Pie3D", "Bar", "Line"};
		for (int i = 0; i < creators.length; i++) {
			// The flag alternates: pie and bar get true, pie3D and line get false. Each chart is
			// drawn 300 wide and 200 high.
			String svg = cm.createSvg(creators[i].createChart("Serif", i % 2 == 0), 300, 200);
			// The title must appear as a whole text node, between > and <.
			assertTrue(titles[i], svg.indexOf(">" + titles[i] + "<") > 0 && svg.indexOf("width=\"300\"") > 0);
		}
	}
}
