/*
 * In-memory sheet that stores values in a map from row number to a map from column to value, with
 * typed getters and type checks that read them back like a spreadsheet reader.
 */
package com.zenrevan.component.excel.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

public class DummySheet {
	private Map rows = new HashMap();
	private String name;
	private int lastRow;

	public DummySheet(String name) {
		setName(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStringCellValue(int row, short col) {
		Object value;
		return (value = getCellValue(row, col)) != null ? (String)value : null;
	}

	public double getNumericCellValue(int row, short col) {
		Object value;
		// Parses the value's text, so Double 3.5 and String "3.5" both give 3.5; a missing cell
		// gives 0.0, and non-numeric text throws NumberFormatException.
		return (value = getCellValue(row, col)) != null ? Double.parseDouble(value
				.toString()) : 0.0;
	}

	public Date getDateCellValue(int row, short col) {
		return HSSFDateUtil.getJavaDate(getNumericCellValue(row, col));
	}

	public Object getCellValue(int row, short col) {
		Map rowMap = (Map) rows.get(new Integer(row));
		return rowMap == null ? null : rowMap.get(new Short(col));
	}

	public void setCellValue(int row, short col, Object value) {
		Map rowMap = (Map) rows.get(new Integer(row));

		if (rowMap == null) {
			rowMap = new HashMap();
			rows.put(new Integer(row), rowMap);
			// Updated only when a row is first created: writing rows 5 then 2 leaves lastRow at 5,
			// and an empty sheet reports 0.
			lastRow = lastRow < row ? row : lastRow;
		}

		rowMap.put(new Short(col), value);
	}

	public void setNumberCellValue(int row, short col, double value) {
		setCellValue(row, col, new Double(value));
	}

	public boolean isRowTypeNull(int row) {
		Map rowMap = (Map) rows.get(new Integer(row));
		if ((rowMap == null) || (rowMap.size() == 0))
			return true;
		else
			return false;
	}
	
	public boolean isCellTypeString(int row, int col) {
		if(getCellValue(row, (short) col) instanceof String)
			return true;
		else
			return false;
		
	}
	
	public boolean isCellTypeNumeric(int row, int col) {
		// Only Double counts as numeric, which is what setNumberCellValue stores; a numeric String
		// is reported as a string.
		if(getCellValue(row, (short) col) instanceof Double)
			return true;
		else
			return false;
	}

	public int getLastRowNum() {
		return lastRow;
	}
}
