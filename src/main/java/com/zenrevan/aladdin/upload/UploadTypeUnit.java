/*
 * Holds the files of one FILETYPE for display, preparing each file map as it is added.
 */
package com.zenrevan.aladdin.upload;

import com.zenrevan.component.format.internal.TimeFormatter;
import com.zenrevan.component.util.BaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadTypeUnit {
	/**
	 * Set to the FILETYPE of the most recently added file, and "" while the list is empty.
	 */
	String type;
	List fileList;
	private TimeFormatter formatter = new TimeFormatter();
	public int getFileCount() {
		return fileList.size();
	}	
	public UploadTypeUnit(){
		type = "";
		fileList = new ArrayList();
	}
	public List getFileList() {
		return fileList;
	}
	public void setFileList(List fileList) {
		this.fileList = fileList;
	}
	/**
	 * Changes the given map in place. It adds the URL-encoded FILENAME, in the default encoding,
	 * under "encodeFilename" and replaces CREATETIME with its formatted form. An unknown encoding
	 * throws before the file is added.
	 */
	public void addFile(Map file) throws UnsupportedEncodingException {
		file.put("encodeFilename", URLEncoder.encode((String)file.get("FILENAME"), BaseUtils.getDefaultEncoding()));
		file.put("CREATETIME", formatter.formatToView(file.get("CREATETIME"), null, null));
		fileList.add(file);
		type = (String)file.get("FILETYPE");
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
