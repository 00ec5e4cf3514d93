package com.zenrevan.component.excel;

/**
 * startSheetIndex is a short, matching HSSF sheet indexes.
 */
public interface IExcelManagement {	
	// 새로운 Empty Document를 반환한다.
	public IExcelDocument createDocument();

	// 새로운 Document를 반환한다.
	public IExcelDocument createDocument(short startSheetIndex);

	// Template 화일을 이용한 Document를 반환한다.
	public IExcelDocument createDocument(String name);
		
	// Template 화일을 이용한 Document를 반환한다.
	public IExcelDocument createDocument(String name, short startSheetIndex);
			
	// 엑셀 화일의 Reader 가져오기 
	public IExcelReader createReader(String path);
}
