/*
 * Holds one program's documents. getFileCount adds up each document's count, which in turn sums
 * its type groups.
 */
package com.zenrevan.aladdin.upload;

import java.util.ArrayList;
import java.util.List;

public class UploadProgramUnit {
	/**
	 * Starts as "" rather than null and stays so until setProgramName is called.
	 */
	private String programName = "";
	private List uploadDocList = new ArrayList();
	
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public List getUploadDocList() {
		return uploadDocList;
	}
	public void setUploadDocList(List uploadDocList) {
		this.uploadDocList = uploadDocList;
	}
	public void addUploadDoc(UploadDocUnit doc){
		uploadDocList.add(doc);
	}
	public int getFileCount() {
		int size = 0;
		for( int i=0; i<uploadDocList.size(); i++) {
			UploadDocUnit unit = (UploadDocUnit)uploadDocList.get(i);
			size += unit.getFileCount();
		}
		return size;
	}	
	
	
}
