package com.zenrevan.component.excel.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.excel.ICellStyleFactory;
import com.zenrevan.component.excel.IExcelDocument;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

/**
 * Excel 문서를 생성하기 위한 구현객체 <br>
 * Excel Sheet 및 Row, Cell을 생성하여 데이타를 조작할 수 있으며, 작성중인 문서를 다른 문서에 합본처리할 수는 없다.
 * Sheet 생성시 Header, Footer를 중복 처리하지 않는다.
 * 
 * <blockquote><pre>
 * +----------------------+----------------------+
 * |   Cell 0             |     Cell 1           |      doHeader
 * +....................................+---------+
 * |   Cell (0, 0)        |    Cell (0, 1)       |
 * +----------------------+----------------------+
 * |   Cell (1, 0)        |    Cell (1, 1)       |
 * +----------------------+----------------------+
 * |   Cell (2, 0)        |    Cell (2, 1)       |
 * +----------------------+----------------------+
 * |   Cell 0             |     Cell 1           |      doFooter
 * +....................................+---------+</pre>
 * </blockquote>
 * 
 */
public class ExcelDocument implements IExcelDocument {

	/**
	 * Read once from IParameterManagement when the class loads and shared by every document; a
	 * change to these parameters needs a restart to take effect.
	 */
	protected static boolean needFileNameEncoding = true;
	protected static boolean hideHeader = false;
	protected static boolean hideFooter = false;
	protected static String contentType = "application/vnd.ms-excel";
	
	static {
		IParameterManagement pm =
			(IParameterManagement)ComponentRegistry.lookup(IParameterManagement.class);
		needFileNameEncoding = pm.getBoolean(
			"component.output.needFileNameEncoding");
		hideHeader = pm.getBoolean("component.excel.hideHeader");
		hideFooter = pm.getBoolean("component.excel.hideFooter");
		contentType = pm.getString("component.excel.downloadContentType");
	}

	protected String title;													// 해당 엑셀 문서의 Title 명
	protected String copyright;												// 해당 엑셀 문서의 Footer 명

	protected ICellStyleFactory sf;											// 엑셀문서의 각 Cell Style을 적용하기 위한 Style Factory
	protected HSSFWorkbook wb;												// 해당 엑셀 Workbook 객체
	protected HSSFSheet   sheet;											// 쓰고자 하는 Sheet 객체
	protected HSSFRow     row;												// 쓰고자 하는 Row 객체

	protected short sheetDuplication;										// Sheet 중복 개수
	protected short columnSize;												// Cell의 width 값
	protected short cellNo;													// 가장 최근 Cell NO 값
	protected short maxCellNo;												// 엑셀 Row의 가장 큰 Cell NO 값 

	protected HSSFCellStyle sTitle;											// Cell Style
	protected HSSFCellStyle sText;											// Cell Style
	protected HSSFCellStyle sNumeric;										// Cell Style
	protected HSSFCellStyle csNumeric;										// Cell Style
	protected HSSFCellStyle sDate;											// Cell Style
	protected HSSFCellStyle [][] sAligned =	new HSSFCellStyle[7][4];		// Cell Style

	/**
	 * ExcelDocument 객체를 생성한다. <br>
	 * Sheet 명은 단일화된 값을 사용하고, Excel 문서내 Sheet를 추가할 수 있다.
	 * @param title String형의 값
	 * @param columnSize short형의 값
	 * @param copyright String형의 값
	 * @param sf ICellStyleFactory 객체
	 */
	public ExcelDocument(String title, short columnSize, String copyright, ICellStyleFactory sf) {
		this.title      = title;
		this.copyright  = copyright;
		this.sf         = sf;
		this.columnSize = columnSize;
		this.wb         = new HSSFWorkbook();
		this.sheetDuplication = 1;
		addSheet();
	}

	/**
	 * 기존 Sheet의 Footer와 Header를 삽입한다.. Footer 와 Header의 삽입시 중복체크 기능은 없다.
	 * @param title String형의 값
	 * @param columnSize short형의 값
	 */
	public void newSheet(String title, short columnSize) {
		if (!hideFooter) doFooter();
		if (!hideHeader) doHeader();
		this.title      = title;
		this.columnSize = columnSize;
		sheetDuplication = 1;
		addSheet();
	}

	/**
	 * 기존 Sheet의 Footer와 Header를 삽입하고, Title 설정을한다.. Footer 와 Header의 삽입시 중복체크 기능은 없다.
	 * @param title String형의 값
	 */
	public void newSheet(String title) {
		if (!hideFooter) doFooter();
		if (!hideHeader) doHeader();
		this.title      = title;
		sheetDuplication = 1;
		addSheet();
	}

	/**
	 * 엑셀 Sheet를 추가한다. <br>
	 * Header를 표시하는 경우 Header 영역을 비워두기 위해 세번째 행부터 작성한다.
	 */
	protected void addSheet() throws SystemException {
		if (wb.getSheetIndex(title) >= 0) {
			throw new SystemException("Duplicating Excel Sheet Name.");

		}
		sheet = wb.createSheet(title);
		// Stores the sheet name as Unicode so non-ASCII titles survive.
		wb.setSheetName(wb.getSheetIndex(title), title, HSSFCell.ENCODING_UTF_16);
		sheet.setDefaultColumnWidth(columnSize);
		// Rows 0 and 1 are kept free: doHeader writes the title into row 0 once the sheet is
		// finished, and row 1 stays blank as a spacer.
		if (!hideHeader) {
			row = sheet.createRow(2);
		} else {
			row = sheet.createRow(0);
		}
		cellNo    = 0;
		maxCellNo = 0;
	}

	/**
	 * Runs after the data so that maxCellNo already holds the widest row. Example: 5 data columns
	 * give maxCellNo 5, so the title is merged over columns 0–4.
	 */
	protected void doHeader() {
		row = sheet.createRow(0);
		cellNo = 0;
		addHeaderCell(title);
		sheet.addMergedRegion(new Region(
				row.getRowNum(),
				(short)0,
				row.getRowNum(),
				(short)(maxCellNo - 1)));
	}

	protected void doFooter() {
		if (copyright == null) return;
		nextRow(2);
		addFooterCell(copyright);
		if (maxCellNo >= 2) {
			sheet.addMergedRegion(new Region(
				row.getRowNum(),
				(short)0,
				row.getRowNum(),
				(short)(maxCellNo-2)));
			if (maxCellNo >= 1) {
				HSSFCell cell = row.createCell((short)(maxCellNo-1));
				cell.setCellStyle(sf.getCreateDateStyle(wb));
				cell.setCellValue(new Date());
			}
		}
	}

	/**
	 * 해당 문서 객체의 Workbook 객체를 파라미터로 전달받은 파일명으로 File Save 한다.
	 * 
	 * @param fileName String형의 값
	 */
	public void save(String fileName) {
		// Footer must come first: doFooter places itself two rows below the current row, and
		// doHeader then moves the current row back to 0.
		if (!hideFooter) doFooter();
		if (!hideHeader) doHeader();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileName);
			wb.write(out);
		} catch (IOException e) {
			throw new SystemException(e);
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException ioe) {
			}
		}
	}

	/**
	 * 해당 문서 객체의 Workbook 객체를 파라미터로 전달받은 파일명으로 Client Download 처리하도록, <br>
	 * Response 객체를 생성하여 리턴한다..
	 * @param fileName String형의 값
	 * @return 다운로드를 처리하는 IResponse 객체
	 */
	public IResponse download(final String fileName) {
		if (!hideFooter) doFooter();
		if (!hideHeader) doHeader();
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				HttpServletResponse res =
					(HttpServletResponse)out.getAdapter(HttpServletResponse.class);
				// Clears any buffered output so that only the workbook bytes follow.
				res.resetBuffer(); 
				res.setContentType(contentType);
				String name = fileName;
				if (needFileNameEncoding) {
					name = StringUtils.kscToAsc(name);
				}
				res.setHeader(
					"content-disposition",
					new StringBuffer("attachment; filename=\"").append(
						name).append("\";").toString());
				OutputStream stream = res.getOutputStream();
				wb.write(stream);
				stream.flush();
			} 
		};
	} 

	/**
	 * 해당 문서 객체의 Workbook 객체를 파라미터로 전달받은 파일명으로 Client Download 처리하도록, <br>
	 * Response 객체를 생성하여 리턴한다..
	 * @param request 요청 객체
	 * @param fileName String형의 값
	 * @return 다운로드를 처리하는 IResponse 객체
	 */
	public IResponse download(final IRequest request, final String fileName) {
		if (!hideFooter) doFooter();
		if (!hideHeader) doHeader();
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				HttpServletResponse res =
					(HttpServletResponse)out.getAdapter(HttpServletResponse.class);
				res.resetBuffer();
				HttpServletRequest req =
					(HttpServletRequest)request.getAdapter(HttpServletRequest.class);
				
				WebUtils.presetForDownload(req, res, fileName);
				
				OutputStream stream = res.getOutputStream();
				wb.write(stream);
				stream.flush();
			} 
		};
	} 
	/**
	 * 해당 문서 객체의 Workbook 을 Byte Array 로 리턴한다.
	 * @return byte의 Array 값
	 */
	public byte [] getBytes() {
		return wb.getBytes();
	}

	/**
	 * 다음의 셀로 이동한다.
	 */
	public void nextCell() {
		cellNo++;
	}

	/**
	 * 다음의 행으로 이동한다. <br>
	 * Row는 현재 행의 다음 행으로 이동한다.
	 */
	public void nextRow() {
		nextRow(1);
	}

	public void mergeCell(int fromRow, short fromColumn, int toRow, short toColumn){
		// Header 영역 두 행만큼 보정 (Header를 숨기면 0행부터 쓰므로 보정하지 않음)
		if (!hideHeader) {
			fromRow = fromRow+2;
			toRow = toRow+2;
		}
					
		sheet.addMergedRegion(new Region(fromRow, fromColumn, toRow, toColumn));
		
		// Copies the top-left cell's style to every cell in the region so borders cover the whole
		// merged area; without a styled top-left cell only the merge is added.
		HSSFCell cell = sheet.getRow(fromRow) == null ? null : sheet.getRow(fromRow).getCell(fromColumn);
		if (cell == null)return;
		HSSFCellStyle cs = cell.getCellStyle();
		if (cs == null)return;
	
		for (int i = fromRow ; i <= toRow ; i++) {
			for (int j = fromColumn; j <= toColumn; j++) {
				HSSFRow rRow = sheet.getRow(i) == null ?  sheet.createRow(i) : sheet.getRow(i);
				HSSFCell rCell = rRow.getCell((short)j) == null ? rRow.createCell((short)j) : rRow.getCell((short)j) ;
				rCell.setCellStyle(cs);
			}
		}
	}
	
	/**
	 * 해당 행으로 이동한다. <br>
	 * Row는 현재 행으로부터 파라미터로 받은 숫자만큼 다음 행으로 이동한다.
	 * @param tab int형의 값
	 */
	public void nextRow(int tab) {
		// Moves relative to the current row, not to the last row written; cellNo restarts at 0.
		row = sheet.createRow(row.getRowNum() + tab);
		cellNo = 0;
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Cell 영역을 병합한다..
	 * @param rowSpan int형의 값
	 * @param colSpan int형의 값
	 */
	public void addSpan(int rowSpan, int colSpan) {
		if (rowSpan < 1 || colSpan < 1) return;
		int r = row.getRowNum();
		sheet.addMergedRegion(new Region(r, cellNo, r + rowSpan - 1,	(short)(cellNo + colSpan - 1)));
			
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 헤더 Cell을 추가한다..
	 * @param value String형의 값
	 */
	public void addHeaderCell(String value) {
		getCell(sf.getHeaderStyle(wb), true).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 푸터 Cell을 추가한다..
	 * @param value String형의 값
	 */
	public void addFooterCell(String value) {
		getCell(sf.getFooterStyle(wb), true).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Title Cell을 추가한다..
	 * @param value String형의 값
	 */
	public void addTitleCell(String value) {
		// Styles belong to wb, so each is created once and reused across all cells and sheets.
		if (this.sTitle == null)
			this.sTitle = sf.getTitleStyle(wb);
		getCell(sTitle, true).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Text Cell을 추가한다..
	 * @param value String형의 값
	 */
	public void addTextCell(String value) {
		if (this.sText == null)
			this.sText = sf.getTextStyle(wb);
		getCell(sText, true).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Aligned Cell을 추가한다..
	 * @param value
	 * @param align short형의 값
	 */
	public void addAlignedCell(Object value, short align) {
		addAlignedCell(value, align, HSSFCellStyle.VERTICAL_BOTTOM);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Aligned Cell을 추가한다..
	 * @param value Object형의 값
	 * @param align short형의 값
	 * @param valign short형의 값
	 */
	public void addAlignedCell(Object value, short align, short valign) {
		String str = (value != null) ? value.toString() : "";
		// align must be 0–6 and valign 0–3 to fit sAligned; any other value throws
		// ArrayIndexOutOfBoundsException.
		if (this.sAligned[align][valign] == null)
			this.sAligned[align][valign] = sf.getTextStyle(wb, align, valign);
		getCell(this.sAligned[align][valign], true).setCellValue(str);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Comma 단위의 Numeric Cell을 추가한다..
	 * @param value long형의 값
	 */
	public void addCSNumericCell(long value) {
		if (this.csNumeric == null) {
			this.csNumeric = sf.getNumericStyle(wb);
			// Built-in thousands separator: 1234567 is shown as 1,234,567.
			this.csNumeric.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0"));
		}
		getCell(csNumeric, false).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Numeric Cell을 추가한다..
	 * @param value double형의 값
	 */
	public void addNumericCell(double value) {
		if (this.sNumeric == null)
			this.sNumeric = sf.getNumericStyle(wb);
		getCell(sNumeric, false).setCellValue(value);
	}

	/**
	 * 엑셀 문서 해당 Sheet의 Row의 Date Cell을 추가한다..
	 * @param value Date형의 값
	 */
	public void addDateCell(Date value) {
		if (this.sDate == null)
			this.sDate = sf.getDateStyle(wb);
		getCell(sDate, false).setCellValue(value);
	}

	/**
	 * Post-increment leaves cellNo one past the new cell, hence cellNo-1 below; maxCellNo
	 * therefore counts columns rather than holding the last index.
	 */
	private HSSFCell getCell(HSSFCellStyle style, boolean encoding) {
		HSSFCell result = row.createCell(cellNo++);

		if (style != null) {
			result.setCellStyle(style);
			// 현재 Cell에서 시작하는 병합 영역 전체에 같은 Style 적용
			for(int i=0; i<sheet.getNumMergedRegions() ; i++){
				Region r = sheet.getMergedRegionAt(i);
				if(r.getRowFrom() == row.getRowNum() && r.getColumnFrom() == cellNo-1){
					for(int j=r.getRowFrom() ; j<=r.getRowTo() ; j++){
						for(int k=r.getColumnFrom() ; k<=r.getColumnTo() ; k++){
							HSSFRow ro = sheet.getRow(j) == null ?  sheet.createRow(j) : sheet.getRow(j);
							HSSFCell c = ro.getCell((short)k) == null ? ro.createCell((short)k) : ro.getCell((short)k) ;
							c.setCellStyle(style);
						}
					}
				}
			}
		}
		
		// Only text cells pass true, so their values are stored as Unicode.
		if (encoding) {
			result.setEncoding(HSSFCell.ENCODING_UTF_16);
		}

		if (maxCellNo < cellNo) {
			maxCellNo = cellNo;
		}
		return result;
	}

	/**
	 * 테이블 컬럼의 폭을 파라미터로 전달받은 값으로 설정한다. <br>
	 * Array 값의 순차적으로 컬럼의 폭을 설정한다.
	 * @param width int형의 Array 값
	 */
	public void setColumnsWidth(int [] width) {
		for (short i = 0; i < width.length; i++) {
			sheet.setColumnWidth(i, (short)width[i]);
		}
	}

	public Object getAdapter(Class adapter) {
		if (HSSFSheet.class == adapter) {
			return sheet;
		}
		return null;
	}

}
