package com.zenrevan.component.excel.internal;

import java.io.File;

import junit.framework.TestCase;

public class ExcelDocumentTestCase extends TestCase {

	/**
	 * The file is deleted in setUp and written again in tearDown, so each run leaves only the
	 * newest output.
	 */
	private String fileName = "c:/temp/Test.xls";
	private ExcelDocument doc = null;

	int rows = 20;
	short cols = 5;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		File file = new File(fileName);
		if (file.exists())
			file.delete();
		doc = new ExcelDocument("테스트", (short) 3, "CopyRight", new CellStyleFactory());
	}

	public void testDoc() {
		int[] widths = new int[cols];
		for (int s = 0; s < cols; s++) {
			widths[s] = 4000;
		}
		doc.setColumnsWidth(widths);

		for (int i = 0; i < rows; i++) {
			for (short j = 0; j < cols; j++) {
				String text = "셀 [ " + i + " , " + j + " ] ";
				if (i == 0)
					doc.addNumericCell(j);
				else
					doc.addTextCell(text);
			}
			doc.nextRow();
		}
		// Data rows 0–9 map to sheet rows 2–11, because mergeCell shifts every row by the two
		// header rows (none when the header is hidden).
		doc.mergeCell(0 , (short)0 , 9 , (short)0);
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		doc.save("c:/temp/Test.xls");
	}

}
