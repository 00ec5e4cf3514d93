/*
 * Values are list elements; name and description stay null until set.
 */
package com.zenrevan.stub.jca;

import java.util.ArrayList;

import javax.resource.cci.IndexedRecord;

/**
 * Stand-in CCI record (see CciConnectionFactory): an ordered list of values.
 */
public class CciRecord extends ArrayList implements IndexedRecord {
	private String recordName;
	private String recordShortDescription;

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getRecordShortDescription() {
		return recordShortDescription;
	}

	public void setRecordShortDescription(String recordShortDescription) {
		this.recordShortDescription = recordShortDescription;
	}
}
