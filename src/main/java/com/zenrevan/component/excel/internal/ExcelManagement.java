package com.zenrevan.component.excel.internal;

import com.zenrevan.component.excel.ICellStyleFactory;
import com.zenrevan.component.excel.IExcelDocument;
import com.zenrevan.component.excel.IExcelManagement;
import com.zenrevan.component.excel.IExcelReader;

import java.util.HashMap;
import java.util.Map;

public class ExcelManagement implements IExcelManagement {
	protected ICellStyleFactory sf;
	protected Map excelReader = new HashMap();
	protected String defaultReader;
	
	protected short columnSize = 20;											// Cell의 width 값
	protected String copyright; 												// 해당 엑셀 문서의 Footer 명

	/**
	 * Setter 메소드
	 */
	public void setCellStyleFactory(ICellStyleFactory sf) {
		this.sf = sf;
	}

	/**
	 * Setter 메소드
	 */
	public void setColumnSize(short columnSize) {
		this.columnSize = columnSize;
	}

	/**
	 * Setter 메소드
	 */
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	/**
	 * Keyed by getType, so a reader with the same type replaces the earlier one.
	 */
	public void setExcelReader(IExcelReader reader) {
		excelReader.put(reader.getType(), reader);
	}
	
	public void setDefaultReader(String type) {
		this.defaultReader = type;
	}

	/**
	 * default columnSize를 가지는 문서 객체를 생성한다. (별도로 columnSize 미지정하지 않은경우)
	 * @return default 파라메터를 설정한 ExcelDocument 객체
	 */
	public IExcelDocument createDocument() {
		return createDocument("", this.columnSize);
	}

	public IExcelDocument createDocument(String title) {
		return createDocument(title, this.columnSize);
	}

	public IExcelDocument createDocument(short columnSize) {
		return createDocument("", columnSize);
	}

	/**
	 * 문서 객체를 생성한다. <br>
	 * 문서에 필요한 파라미터(Title, columnSize)를 설정한다..
	 * @param title String형의 값
	 * @param columnSize short형의 값
	 * @return parameter를 설정한 ExcelDocument 객체
	 */
	public IExcelDocument createDocument(String title, short columnSize) {
		return new ExcelDocument(title, columnSize, this.copyright, this.sf);
	}
	
	/**
	 * IExcelReader 객체를 생성한다.
	 * @return IExcelReader 객체
	 */
	public IExcelReader createReader(String type) {
		IExcelReader reader = (IExcelReader)excelReader.get(type);
		return reader.getClone();
	}

	/**
	 * 기본설정된 IExcelReader 객체를 생성한다.
	 * @return IExcelReader 객체
	 */
	public IExcelReader createReader() {
		if ( excelReader.containsKey(defaultReader) ) {
			IExcelReader reader = (IExcelReader)excelReader.get(defaultReader);
			return reader.getClone();
		} else {
			// Returns null when no reader is registered under defaultReader.
			return null;
		}
	}
}
