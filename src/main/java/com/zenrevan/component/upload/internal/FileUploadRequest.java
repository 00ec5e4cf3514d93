/*
 * Replaces the parameters of a wrapped multipart request with values added one at a time, and
 * keeps track of the files stored during the upload. Parameter reads go only to the local map,
 * never to the wrapped request. deleteUploadedFiles removes every recorded file from disk when the
 * upload has to be undone.
 */
package com.zenrevan.component.upload.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 멀티파트 요청을 감싸는 요청. 파라미터는 setParameter로 채우며 같은 이름의 값은 차례로 쌓인다.
 * 업로드된 파일은 롤백(deleteUploadedFiles)을 위해 보관한다.
 */
public class FileUploadRequest extends HttpServletRequestWrapper {

	/**
	 * Maps each name to a String[] holding its values in the order they were added.
	 */
	private Map parameters = new HashMap();
	private List uploadedFiles = new ArrayList();

	public FileUploadRequest(HttpServletRequest request) {
		super(request);
	}

	public void setParameter(String name, String value) {
		String[] values = (String[]) parameters.get(name);
		// Grows the array by one for each new value: adding "a" and then "b" under the same name
		// gives ["a"] and then ["a","b"].
		String[] result = new String[(values == null) ? 1 : values.length + 1];
		if (values != null)
			System.arraycopy(values, 0, result, 0, values.length);
		result[result.length - 1] = value;
		parameters.put(name, result);
	}

	public String getParameter(String name) {
		String[] values = (String[]) parameters.get(name);
		// Returns the first value added, or null for a name that was never set.
		return (values == null) ? null : values[0];
	}

	public String[] getParameterValues(String name) {
		return (String[]) parameters.get(name);
	}

	public java.util.Enumeration getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}

	public Map getParameterMap() {
		// The map itself cannot be modified, but the arrays inside it are the stored ones.
		return Collections.unmodifiableMap(parameters);
	}

	public void addUploadedFile(File file) {
		uploadedFiles.add(file);
	}

	public List getUploadedFiles() {
		return uploadedFiles;
	}

	public void deleteUploadedFiles() {
		// Files are removed from disk but stay in the list.
		for (Iterator iter = uploadedFiles.iterator(); iter.hasNext();) {
			((File) iter.next()).delete();
		}
	}
}
