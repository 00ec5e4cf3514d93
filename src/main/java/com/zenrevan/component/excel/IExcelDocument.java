package com.zenrevan.component.excel;

import com.zenrevan.base.IAdaptable;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Date;

/**
 * Writes one workbook through a current sheet, row and cell. The current sheet is set by newSheet,
 * and nextRow/nextCell move the current row and cell. mergeCell takes int rows and short columns,
 * as HSSF does.
 */
public interface IExcelDocument extends IAdaptable {
	// 해당 Document 를 request 를 포함하지 않은 Response 형태로 반환
	public IResponse download(String name);

	// 해당 Document 를 request 를 포함한 Response 형태로 반환
	public IResponse download(IRequest request, String name);

	// 해당 Document 의 다음 시트를 사용토록 준비
	public void newSheet(String name, short columnSize);

	// 해당 Document 의 다음 시트를 사용토록 준비
	public void newSheet(String name);

	// 해당 Document 를 지정한 경로에 저장
	public void save(String path);

	// 다음 셀을 워킹
	public void nextCell();

	// 다음 행을 워킹
	public void nextRow();

	// 다음 행을 워킹
	public void nextRow(int numRows);

	// 해당 요소는 다음에 설정할 요소 1개에 대한 Cell Merge를 수행함
	public void addSpan(int rowSpan, int colSpan);

	// 구분 라인 타입의 셀 추가
	public void addHeaderCell(String value);

	// 구분 라인 타입의 셀 추가
	public void addFooterCell(String value);

	// 제목 타입의 셀 추가
	public void addTitleCell(String value);

	// 기본 좌측 정렬 글쓰기 셀 추가
	public void addTextCell(String value);

	// 해당 문서에 셀 values 를 정렬 하에 저장
	public void addAlignedCell(Object contents, short align);

	// 해당 문서에 셀 values 를 정렬 하에 저장
	public void addAlignedCell(Object contents, short align, short vertAlign);

	// 숫자 타입의 셀 추가
	public void addNumericCell(double value);

	/**
	 * Takes a long, unlike addNumericCell, which takes a double.
	 */
	public void addCSNumericCell(long value);

	// 날자 타입의 셀 추가
	public void addDateCell(Date value);

	// 해당 Document 의 현재 시트에 대해 셀의 너비 지정
	public void setColumnsWidth(int[] widths);

	// 해당 Document 의 현재 시트에 대해 셀을 Merge
	public void mergeCell(int firstRow, short firstCell, int lastRow,
			short lastCell);
}
