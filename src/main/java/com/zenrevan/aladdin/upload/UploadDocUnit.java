/*
 * Holds one document with its files split into UploadTypeUnit groups. getFileCount sums the counts
 * of those groups.
 */
package com.zenrevan.aladdin.upload;

import java.util.ArrayList;
import java.util.List;

public class UploadDocUnit {
	private String programName;
	private String id;
	/**
	 * Holds UploadTypeUnit entries. addTypeFileList appends to it, and getFileCount casts each
	 * entry to that type.
	 */
	private List typeFileList = new ArrayList();
	
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List getTypeFileList() {
		return typeFileList;
	}
	public void setTypeFileList(List typeFileList) {
		this.typeFileList = typeFileList;
	}
	public void addTypeFileList(UploadTypeUnit typefiles){
		typeFileList.add(typefiles);
	}
	public int getFileCount() {
		int size = 0;
		for( int i=0; i<typeFileList.size(); i++) {
			UploadTypeUnit unit = (UploadTypeUnit)typeFileList.get(i);
			size += unit.getFileCount();
		}
		return size;
	}	
}
