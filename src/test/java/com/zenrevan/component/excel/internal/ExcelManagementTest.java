/*
 * Writes a two-sheet workbook through IExcelDocument, saves it under target/excel, and reads it
 * back cell by cell with both the HSSF and HSSF_EVENT readers against one table of expected
 * values. It then checks column width and merged regions through the HSSFSheet adapter, checks
 * that hideHeader moves data to row 0, and checks that a repeated sheet name is refused.
 */
package com.zenrevan.component.excel.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.excel.IExcelDocument;
import com.zenrevan.component.excel.IExcelManagement;
import com.zenrevan.component.excel.IExcelReader;
import com.zenrevan.test.ComponentTestCase;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.Region;

public class ExcelManagementTest extends ComponentTestCase {
	/**
	 * A marker that is neither String, Double nor Date, so assertCell takes its last branch: a
	 * date within a minute of now.
	 */
	private static final Object NOW = new Object();

	public ExcelManagementTest() {
		super("config/component/mail-sms-excel-chart-test.xml");
	}

	/** 레지스트리를 제 설정으로 시작하고, 끝나면 다음 테스트를 위해 닫는다. */
	public static Test suite() {
		return new TestSetup(new TestSuite(ExcelManagementTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testWorkbookIsReadBackCellForCellByBothReaders() throws Exception {
		IExcelManagement em = ComponentRegistry.lookup(IExcelManagement.class);
		Date day = new GregorianCalendar(2007, Calendar.MARCH, 15, 9, 30).getTime();
		IExcelDocument doc = em.createDocument("매출");
		doc.setColumnsWidth(new int[] {4000, 3000, 4000, 5000});
		doc.addTitleCell("지점");
		doc.addTitleCell("수량");
		doc.addTitleCell("금액");
		doc.addTitleCell("일자");
		doc.nextRow();
		doc.addTextCell("서울");
		doc.addNumericCell(12.5);
		doc.addCSNumericCell(1234567);
		doc.addDateCell(day);
		doc.nextRow();
		doc.addAlignedCell("부산", CellStyleFactory.ALIGN_CENTER);
		doc.addNumericCell(3);
		doc.addCSNumericCell(0);
		// Document rows start two rows below the sheet top, so rows 1 to 2 of column 3 read back
		// as region 3,3-4,3.
		doc.mergeCell(1, (short) 3, 2, (short) 3);
		doc.newSheet("합계");
		// Reads back below as region 2,0-2,1.
		doc.addSpan(1, 2);
		doc.addTextCell("전체");
		doc.nextCell();
		doc.addCSNumericCell(1234567);
		File file = new File("target/excel/sales.xls");
		file.getParentFile().mkdirs();
		doc.save(file.getPath());

		// sheet, row, column; the title is in row 0 and the data from row 2, the footer two rows below.
		Object[][][] expected = {
			{{"매출"}, null, {"지점", "수량", "금액", "일자"}, {"서울", 12.5, 1234567.0, day}, {"부산", 3.0, 0.0},
				null, {"Copyright zenrevan", null, null, NOW}},
			{{"합계"}, null, {"전체", null, 1234567.0}, null, {"Copyright zenrevan", null, NOW}}};
		String[] types = {"HSSF", "HSSF_EVENT"};
		for (int t = 0; t < types.length; t++) {
			IExcelReader reader = em.createReader(types[t]);
			reader.open(file.getPath());
			for (int s = 0; s < expected.length; s++) {
				// hasNextSheet is true only before the last sheet.
				assertEquals(s < expected.length - 1, reader.hasNextSheet());
				for (int r = 0; r < expected[s].length; r++) {
					// A null entry in expected marks a row that isRowTypeNull must report.
					assertEquals(types[t] + " " + s + "," + r, expected[s][r] == null, reader.isRowTypeNull(r));
					for (int c = 0; expected[s][r] != null && c < expected[s][r].length; c++)
						assertCell(reader, s + "," + r + "," + c, r, c, expected[s][r][c]);
				}
				// getLastRowNum is the last index: 6 on the first sheet and 4 on the second.
				assertEquals(expected[s].length - 1, reader.getLastRowNum());
				if (reader.hasNextSheet())
					reader.nextSheet();
			}
			reader.close();
		}

		IExcelReader reader = em.createReader("HSSF");
		reader.open(file.getPath());
		HSSFSheet sheet = (HSSFSheet) reader.getAdapter(HSSFSheet.class);
		assertEquals(4000, sheet.getColumnWidth((short) 0));
		// The regions are, in order, the data merge, the footer across columns 0 to 2, and the
		// title across all four columns.
		assertEquals(3, sheet.getNumMergedRegions());
		assertRegion(sheet.getMergedRegionAt(0), 3, 3, 4, 3);
		assertRegion(sheet.getMergedRegionAt(1), 6, 0, 6, 2);
		assertRegion(sheet.getMergedRegionAt(2), 0, 0, 0, 3);
		assertEquals("지점", reader.getStringCellValue(2, 0));
		reader.changeSheet("합계");
		assertEquals("전체", reader.getStringCellValue(2, 0));
		sheet = (HSSFSheet) reader.getAdapter(HSSFSheet.class);
		assertRegion(sheet.getMergedRegionAt(0), 2, 0, 2, 1);
		// an absent row and an empty cell are neither text nor number
		assertFalse(reader.isCellTypeString(1, 0) || reader.isCellTypeNumeric(1, 0) || reader.isCellTypeString(2, 5) || reader.isCellTypeNumeric(2, 5));
		reader.close();

		// without the header rows the data, and so a merge, starts at row 0
		boolean hide = ExcelDocument.hideHeader;
		// hideHeader is static, so the old value is saved and then restored in finally, keeping
		// other tests unaffected.
		ExcelDocument.hideHeader = true;
		try {
			doc = em.createDocument("무제");
			doc.addTextCell("가");
			doc.nextRow();
			// With no header rows, document rows map straight to sheet rows, giving 0,0-1,0.
			doc.mergeCell(0, (short) 0, 1, (short) 0);
			assertRegion(((HSSFSheet) doc.getAdapter(HSSFSheet.class)).getMergedRegionAt(0), 0, 0, 1, 0);
		} finally {
			ExcelDocument.hideHeader = hide;
		}

		try {
			// The second sheet takes the name of the first, which raises SystemException.
			em.createDocument("매출").newSheet("매출");
			fail();
		} catch (SystemException e) {
			assertEquals("Duplicating Excel Sheet Name.", e.getMessage());
		}
	}

	private static void assertCell(IExcelReader reader, String at, int r, int c, Object value) {
		at = reader.getType() + " " + at;
		// A String expects a string cell, and null checks nothing. A Double is compared exactly, a
		// Date by equals, and NOW must lie within 60000 ms of the current time.
		if (value instanceof String) {
			assertTrue(at, reader.isCellTypeString(r, c));
			assertEquals(at, value, reader.getStringCellValue(r, c));
		} else if (value != null) {
			assertTrue(at, reader.isCellTypeNumeric(r, c));
			if (value instanceof Double)
				assertEquals(at, ((Double) value).doubleValue(), reader.getNumericCellValue(r, c), 0);
			else if (value instanceof Date)
				assertEquals(at, value, reader.getDateCellValue(r, c));
			else
				assertTrue(at, Math.abs(reader.getDateCellValue(r, c).getTime() - System.currentTimeMillis()) < 60000);
		}
	}

	private static void assertRegion(Region region, int rowFrom, int columnFrom, int rowTo, int columnTo) {
		// Both sides are compared as one "row,col-row,col" string, so a failure shows all four
		// values.
		assertEquals(rowFrom + "," + columnFrom + "-" + rowTo + "," + columnTo, region.getRowFrom() + "," + region.getColumnFrom()
				+ "-" + region.getRowTo() + "," + region.getColumnTo());
	}
}
