package com.zenrevan.component.excel;

/**
 * columnSize is a short, matching the HSSF default column width.
 */
public interface IExcelManagement {	
	// 새로운 Empty Document를 반환한다.
	public IExcelDocument createDocument();

	// 새로운 Document를 반환한다.
	public IExcelDocument createDocument(short columnSize);

	// Template 화일을 이용한 Document를 반환한다.
	public IExcelDocument createDocument(String name);
		
	// Template 화일을 이용한 Document를 반환한다.
	public IExcelDocument createDocument(String name, short columnSize);
			
	// 엑셀 화일의 Reader 가져오기 
	public IExcelReader createReader(String type);
}
