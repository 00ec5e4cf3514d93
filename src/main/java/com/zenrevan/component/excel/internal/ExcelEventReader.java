/*
 * Reads a whole .xls workbook in one pass with the POI event API and keeps its string and numeric
 * cell values in memory, so later lookups need no file access. open feeds every record to
 * processRecord, which builds one DummySheet per sheet name, keeps the shared string table, and
 * fills cells into whichever sheet the latest worksheet BOF record selected. After open, the typed
 * getters read from the current sheet, which changeSheet or nextSheet switch; open must run before
 * any of them.
 */
package com.zenrevan.component.excel.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.excel.IExcelReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelEventReader implements IExcelReader, HSSFListener {
	/**
	 * While parsing, the sheet receiving cell values; afterwards, the sheet the getters read.
	 */
	private DummySheet currentSheet;
	/**
	 * During open, the number of worksheet BOF records seen so far, which is the index of the next
	 * sheet; after open, the index of currentSheet.
	 */
	private int currentSheetIdx;

	private FileInputStream fis;
	private InputStream din;
	private POIFSFileSystem fs;

	/**
	 * DummySheet objects in the order of the BoundSheet records, so entry i belongs to the i-th
	 * worksheet.
	 */
	private List wb;
	/**
	 * LabelSSTRecord cells hold only an index into this table, so it must be read before them.
	 */
	private SSTRecord sstrec;
	
	protected String type;

	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	
	public void open(String fileName) throws IOException {
		wb = new ArrayList();

		// create a new file input stream with the input file specified
		fis = new FileInputStream(fileName);
		// create a new org.apache.poi.poifs.filesystem.Filesystem
		fs = new POIFSFileSystem(fis);
		// get the Workbook (excel part) stream in a InputStream
		din = fs.createDocumentInputStream("Workbook");
		// construct our HSSFRequest object
		HSSFRequest req = new HSSFRequest();
		// listen for ALL records with this listener
		req.addListenerForAllRecords(this);
		// create our event factory
		HSSFEventFactory factory = new HSSFEventFactory();
		// Reset so that the first worksheet BOF record selects entry 0.
		currentSheetIdx = 0;
		factory.processEvents(req, din);
		// once all the events are processed close our file input stream
		fis.close();
		// and our document input stream (don't want to leak these!)
		din.close();

		// Parsing leaves the index past the last sheet, so the first sheet is selected; a workbook
		// with no sheets makes this lookup throw.
		changeSheet(0);
	}

	public void close() throws IOException {
	}

	public boolean hasNextSheet() {

		// With 3 sheets this is true at index 0 and 1 and false at 2.
		if (currentSheetIdx < wb.size() - 1)
			return true;
		else
			return false;
	}

	public void nextSheet() {
		int idx = currentSheetIdx + 1;

		// Callers check hasNextSheet first; an index past the end makes the list lookup itself
		// throw.
		if (wb.get(idx) != null) {
			currentSheetIdx = idx;
			currentSheet = (DummySheet) wb.get(idx);
		} else {
			throw new SystemException("no next sheet available");
		}
	}

	public void changeSheet(int idx) {
		if (wb.get(idx) != null) {
			currentSheetIdx = idx;
			currentSheet = (DummySheet) wb.get(idx);
		} else {
			throw new SystemException("no sheet with that index available");
		}
	}

	public void changeSheet(String sheetName) {
		if (wb.size() > 0) {
			for (int i = 0; i < wb.size(); i++) {
				DummySheet sht = (DummySheet) wb.get(i);
				// The first sheet with an equal name wins.
				if (sht.getName().equals(sheetName)) {
					currentSheetIdx = i;
					currentSheet = (DummySheet) wb.get(i);
					return;
				}
			}
		}

		throw new SystemException("no sheet with that name available");
	}

	/**
	 * Only values are kept, not HSSFCell objects, so cells are reachable only through the typed
	 * getters.
	 */
	public HSSFCell getCell(int row, int col) {
		throw new UnsupportedOperationException();
	}

	public String getStringCellValue(int row, int col) {
		return currentSheet.getStringCellValue(row, (short) col);
	}

	public double getNumericCellValue(int row, int col) {
		return currentSheet.getNumericCellValue(row, (short) col);
	}

	public Date getDateCellValue(int row, int col) {
		return currentSheet.getDateCellValue(row, (short) col);
	}

	public boolean isCellTypeString(int row, int col) {
		return currentSheet.isCellTypeString(row, col);
	}

	public boolean isCellTypeNumeric(int row, int col) {
		return currentSheet.isCellTypeNumeric(row, col);
	}

	public boolean isRowTypeNull(int row) {
		return currentSheet.isRowTypeNull(row);
	}
	
	public int getLastRowNum() {
		return currentSheet.getLastRowNum();
	}

	/**
	 * This method listens for incoming records and handles them as required.
	 * @param record The record that was found while reading.
	 */
	public void processRecord(Record record) {
		// Records are routed by type id; any other record type is ignored.
		switch (record.getSid()) {
		case BoundSheetRecord.sid:
			BoundSheetRecord bsr = (BoundSheetRecord) record;
			wb.add(new DummySheet(bsr.getSheetname()));
			break;
		case SSTRecord.sid:
			sstrec = (SSTRecord) record;
			break;
		case LabelSSTRecord.sid:
			LabelSSTRecord lrec = (LabelSSTRecord) record;
			currentSheet.setCellValue(lrec.getRow(), lrec.getColumn(), sstrec
					.getString(lrec.getSSTIndex()));
			break;
		case NumberRecord.sid:
			NumberRecord numrec = (NumberRecord) record;
			currentSheet.setNumberCellValue(numrec.getRow(), numrec.getColumn(),
					numrec.getValue());
			break;
		case BOFRecord.sid: {
			BOFRecord bof = (BOFRecord) record;
			if (bof.getType() == BOFRecord.TYPE_WORKSHEET) {
				// The globals part with its BoundSheet records comes first in the stream, so the
				// n-th worksheet BOF selects the n-th DummySheet; the workbook BOF has another
				// type and is skipped.
				currentSheet = (DummySheet) wb.get(currentSheetIdx++);
			}
			break;
		}

		}

	}
	
	public IExcelReader getClone() {
		try {
			// Object.clone copies fields shallowly, so the copy shares the parsed sheets and
			// current selection until open is called on it.
			return (IExcelReader)clone();
		} catch (CloneNotSupportedException e) {
			throw new SystemException("error occurred cloning Excel Event Reader");
		}
	}

	public Object getAdapter(Class klass) {
		throw new UnsupportedOperationException();
	}
}
