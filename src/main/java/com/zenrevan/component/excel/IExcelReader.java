package com.zenrevan.component.excel;

import java.io.IOException;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;

/**
 * Reads cells with int row and column indexes. Sheet selection is done only through nextSheet and
 * changeSheet. getCell returns an HSSFCell, so implementations are tied to POI HSSF. Use getClone
 * to get a separate reader.
 */
public interface IExcelReader extends Cloneable {	
	// 타입 반환(HSSF, ...)
	public String getType();	
	
	// open Excel File
	public void open(String path) throws IOException; 
	
	// close Excel File
	public void close() throws IOException;

	// 다음 시트가 있는지?
	public boolean hasNextSheet();

	// 다음 시트로 이동
	public void nextSheet();
	
	// 해당 Document 의 다른 시트로 변경
	public void changeSheet(int number);
	
	// 해당 Document 의 다른 시트로 변경
	public void changeSheet(String name);

	// 특정 시트, 열, 행의 CELL값
	public HSSFCell getCell(int row, int col);

	// 특정 시트, 열, 행의 String값
	public String getStringCellValue(int row, int col);

	// 특정 시트, 열, 행의 Number값
	public double getNumericCellValue(int row, int col);

	// 특정 시트, 열, 행의 Date값
	public Date getDateCellValue(int row, int col);

	// 마지막 행번호
	public int getLastRowNum();
	
	// CELL TYPE이 String인지?
	public boolean isCellTypeString(int row, int col);

	// CELL TYPE이 Numeric인지?
	public boolean isCellTypeNumeric(int row, int col);

	// ROW TYPE이 null(empty row)인지?
	public boolean isRowTypeNull(int number);
	
	// Clone reader
	public IExcelReader getClone();
			
	// 특정 클래스의 Adapter 반환. (HSSFReader: POI API 접근)
	public Object getAdapter(Class clazz);
}
