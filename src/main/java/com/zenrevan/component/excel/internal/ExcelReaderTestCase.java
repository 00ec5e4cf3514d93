/*
 * A manual check that opens a workbook at a fixed local path before each test and closes it
 * afterwards; it prints the diagonal cells (0,0) to (14,14) instead of asserting anything.
 */
package com.zenrevan.component.excel.internal;

import com.zenrevan.component.excel.IExcelReader;

import junit.framework.TestCase;

public class ExcelReaderTestCase extends TestCase {
	private String fileName = "c:/temp/newExcel.xls";
	private IExcelReader er = null;
	protected void setUp() throws Exception {
		super.setUp();
		er = new ExcelReader();
		er.open(fileName);
	}
	
	public void testCellValue() {
		StringBuffer buffer = new StringBuffer();
		for(int i=0, n=15; i < n; ++i ) {
			buffer.append(new StringBuffer("(").append(i).append(", ").append(i).append(") : ").toString());
			// Non-numeric cells, absent ones included, go through getStringCellValue; an absent
			// cell returns null, which StringBuffer appends as the text "null".
			if( er.isCellTypeNumeric(i, i))
				buffer.append(er.getNumericCellValue(i, i));
			else 
				buffer.append(er.getStringCellValue(i,i));
			buffer.append("\n");		}
		System.out.println(buffer);
	}

	protected void tearDown() throws Exception {
		super.tearDown();		
		er.close();
		System.out.println("done.");
	}
	
	
}
