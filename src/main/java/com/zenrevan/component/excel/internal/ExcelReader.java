/*
 * Reads cell values from the old binary Excel format through Apache POI, one sheet at a time. open
 * loads the whole workbook and must come before any other call. changeSheet or nextSheet then
 * picks the sheet. The cell getters share a one-row cache keyed by row number, and each sheet
 * switch invalidates it by setting the row number to -1. close releases the file stream, and
 * getAdapter hands out the POI sheet or workbook for work this class does not cover.
 */
package com.zenrevan.component.excel.internal;

import com.zenrevan.base.IAdaptable;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.excel.IExcelReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelReader implements IExcelReader, IAdaptable {
	/**
	 * Row number of the row held in currentRow; it is -1 after a sheet switch, so the next getCell
	 * reloads the row.
	 */
	protected int row; 
	protected int currentSheetIdx;
	protected HSSFRow currentRow;
	
	//==============advanced class-gets poi api ======
	protected FileInputStream fis;	
	protected POIFSFileSystem fs;
	protected HSSFWorkbook wb;
	protected String type;
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return this.type;
	}
	
	/**
	 * The stream, file system and workbook are all kept in fields, but close only closes the
	 * stream.
	 */
	public void open(String fileName) throws IOException{
		fis = new FileInputStream(fileName);    
		fs = new POIFSFileSystem(fis);
		wb = new HSSFWorkbook(fs);
		// changeSheet(0) selects the first sheet and resets the cache, then row 0 is loaded so
		// that row and currentRow agree.
		changeSheet(0);
		row = 0;
		currentRow = wb.getSheetAt(currentSheetIdx).getRow(row);
	}
	
	public void close() throws IOException {
		fis.close();
	}
	
	/**
	 * Indices are zero-based: with 3 sheets, indices 0 and 1 give true and 2 gives false.
	 */
	public boolean hasNextSheet() {
		if( currentSheetIdx < wb.getNumberOfSheets()-1 )
			return true; 
		return false;
	}
	
	public void nextSheet() {
		int idx = currentSheetIdx+1;
		if( wb.getSheetAt(idx) != null)
			currentSheetIdx = idx;
		else 
			throw new SystemException("no next sheet available");
		// The reset forces the next getCell to read from the new sheet even if it asks for the
		// same row number.
		row = -1;
	}
	
	public void changeSheet(int idx) {
		if( wb != null && wb.getSheetAt(idx) != null)
			currentSheetIdx = idx;
		else 
			throw new SystemException("no sheet with that index available");
		row = -1;
	}
	
	public void changeSheet(String sheetName) {		
		if( wb != null && wb.getSheet(sheetName) != null) 
			currentSheetIdx = wb.getSheetIndex(sheetName);
		else 
			throw new SystemException("no sheet with that name available");
		row = -1;
	}
	
	/**
	 * The cached row is replaced only when the requested row number differs from the last one or
	 * the sheet was switched.
	 * Returns null for an absent row or cell.
	 */
	public HSSFCell getCell(int row, int col) {
		if( this.row != row) {
			this.row = row;
			currentRow = wb.getSheetAt(currentSheetIdx).getRow(row);
		}
		// The column is narrowed to short for this POI call, so a column above 32767 wraps.
		return (currentRow == null) ? null: currentRow.getCell((short)col);
	}
	
	public String getStringCellValue(int row, int col) {
		HSSFCell cell = getCell(row,col);
		return (cell != null) ? cell.getStringCellValue(): null ;		
	}
	
	public double getNumericCellValue(int row, int col) {
		HSSFCell cell = getCell(row,col);		
		// An absent cell reads as 0, the same as a cell holding zero; use isCellTypeNumeric to
		// tell them apart.
		return (cell != null) ? cell.getNumericCellValue(): 0;
	}
	
	public Date getDateCellValue(int row, int col){
		HSSFCell cell = getCell(row,col);		
		return (cell != null) ? cell.getDateCellValue(): null;
	}
	
	public boolean isCellTypeString(int row, int col) {
		HSSFCell cell = getCell(row, col);
		if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_STRING)
			return true;
		return false;
	}
	
	public boolean isCellTypeNumeric(int row, int col) {		
		HSSFCell cell = getCell(row, col);
		if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC)
			return true;
		return false;
	}
	
	public boolean isRowTypeNull(int row) {
		// Reads the sheet directly and leaves the getCell cache untouched.
		if (wb.getSheetAt(currentSheetIdx).getRow(row) == null)
			return true;
		return false;
	}
	
	public int getLastRowNum() {
		return wb.getSheetAt(currentSheetIdx).getLastRowNum();
	}
	
	public IExcelReader getClone() {
		try {
			// Object.clone copies fields shallowly, so the copy shares the workbook, stream and
			// cached row with this reader, and closing either one closes the stream for both.
			return (IExcelReader)clone();
		} catch (CloneNotSupportedException e) {
			throw new SystemException("error occurred cloning Excel Event Reader");
		}
	}
	
	
	
	/**
	 * Returns the current HSSFSheet or the whole HSSFWorkbook when asked for either class,
	 * otherwise null.
	 */
	public Object getAdapter(Class klass) {
		if (klass.equals(HSSFSheet.class)) return wb.getSheetAt(currentSheetIdx);
		if (klass.equals(HSSFWorkbook.class)) return wb;
		return null;
	}
}
