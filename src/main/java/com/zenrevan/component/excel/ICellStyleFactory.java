/*
 * Declares the cell styles an Excel writer asks for, each built against the given HSSF workbook;
 * the align and vertAlign overloads take HSSF alignment codes such as those CellStyleFactory
 * re-exports.
 */
package com.zenrevan.component.excel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface ICellStyleFactory {
	public HSSFCellStyle getHeaderStyle(HSSFWorkbook wb);

	public HSSFCellStyle getFooterStyle(HSSFWorkbook wb);

	public HSSFCellStyle getCreateDateStyle(HSSFWorkbook wb);

	public HSSFCellStyle getTitleStyle(HSSFWorkbook wb);

	public HSSFCellStyle getTextStyle(HSSFWorkbook wb);

	public HSSFCellStyle getTextStyle(HSSFWorkbook wb, short align);
	
	public HSSFCellStyle getTextStyle(HSSFWorkbook wb, short align, short vertAlign);

	public HSSFCellStyle getNumericStyle(HSSFWorkbook wb);

	public HSSFCellStyle getDateStyle(HSSFWorkbook wb);
}
