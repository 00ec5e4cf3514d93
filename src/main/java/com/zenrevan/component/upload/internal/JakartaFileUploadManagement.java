/*
 * Parses multipart HTTP requests with Commons FileUpload, copies form fields and saved-file
 * details into a FileUploadRequest, and writes each file under rootDirectory plus a directory
 * chosen by the IUploadHandler. setParameterManagement and setHandler must both run before
 * uploadFile: the first loads the size limits, root directory and header encoding, and the second
 * supplies the directory path and a per-file write decision. update reloads the same four settings
 * when the parameter source notifies its observers. File names either overwrite existing files or
 * get a counter added, and rollback deletes the files recorded on a returned request.
 */
package com.zenrevan.component.upload.internal;

import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.upload.IFileUploadManagement;
import com.zenrevan.component.upload.IUploadHandler;
import com.zenrevan.framework.core.IRequest;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * File Upload Management<br><br>
 * 
 *   <p><b>설정.</b></p>
 *   FileManagement초기화를 위해 아래 항목에 대한 설정을 해주어야 한다.<br>  
 *   <pre> 
 *   1. component.upload.maxSize : Upload된 파일의 전체 최대 사이즈.(단위:byte)  
 *   2. component.upload.maxSize.each : Upload된 파일 한개의 최대 사이즈.(단위:byte)
 *   3. component.upload.directory : 업로드 파일 경로.  
 *   </pre>
 *   
 *   <p><b>※ 파일 덮어쓰기 설정 ※</b></p>
 *   	업로드시 동일한 경로/이름의 파일이 존재시 덮어쓰기를 하기 위해서는 request attribute
 *   j_behind_config 맵에 overwrite설정을 해주어야 한다.
 */
public class JakartaFileUploadManagement implements IFileUploadManagement, Observer {
	
	private Log log = LogFactory.getLog(JakartaFileUploadManagement.class);
	
	private static final long serialVersionUID = -1481247552602114290L;
	
	/**
	 * Settings read from IParameterManagement; maxSize and eachMaxSize are byte counts, and an
	 * eachMaxSize of zero or less turns the per-item check off.
	 */
	protected String rootDirectory;
	protected int maxSize;
	protected int eachMaxSize;
	protected IUploadHandler handler;
	protected String defaultEncoding;
	
	public JakartaFileUploadManagement() {
		super();
	}
	
	/**
	 * Reads the settings once and registers this object as an observer, so a later refresh of the
	 * parameters reaches update and replaces these values.
	 */
	public void setParameterManagement(IParameterManagement pm) {
		this.rootDirectory = pm.getString("component.upload.directory");
		this.maxSize = pm.getInt("component.upload.maxSize");
		this.eachMaxSize = pm.getInt("component.upload.maxSize.each");
		this.defaultEncoding = pm.getString("framework.config.defaultEncoding");
		
		pm.addObserver(this); //refresh될때 실행시킬 observer 등록
	}
	
	/**
	 * 업로드 디렉토리, 권한 처리등을 위한 핸들러 설정
	 */
	public void setHandler(IUploadHandler handler) {
		this.handler = handler;
	}
	
	//--------------- [Multipart 관련] ---------------//
	
	/**
	 * 멀티파트 여부를 판단한다.
	 * 
	 * @param request HTTP Request
	 * @return true:멀티파트, false:멀티파트 아님
	 */
	public boolean isMultipartContent(HttpServletRequest request) {
		return FileUpload.isMultipartContent(request);
	}
	
	/**
	 * The request attribute j_behind_config can override the total limit through a maxFileSize
	 * entry, which must be a String of decimal digits; for example "1048576" gives a 1 MB limit. A
	 * non-numeric value throws NumberFormatException. Without the entry, the configured maxSize is
	 * used.
	 */
	protected long getMaxFileSize(HttpServletRequest request) {
		Map config = (Map) request.getAttribute("j_behind_config");
		if (config != null && config.containsKey("maxFileSize")) {
			return new Long((String) config.get("maxFileSize"));
			
		} else {
			return maxSize;
		}
	}
	
	/**
	 * Unwraps the framework request to its servlet request and applies the same rule.
	 */
	protected long getMaxFileSize(IRequest request) {
		return getMaxFileSize((HttpServletRequest) request.getAdapter(HttpServletRequest.class));
	}
	
	/**
	 * Multipart로 넘어온 request를 처리
	 */
	public HttpServletRequest uploadFile(HttpServletRequest request) throws FileUploadException {
		
		try {
			DiskFileUpload upload = new DiskFileUpload();
			upload.setHeaderEncoding(this.defaultEncoding);
			// The total limit is handed to the parser, so a body larger than it fails inside
			// parseRequest before any single item is examined.
			upload.setSizeMax(this.getMaxFileSize(request));
			
			List items = upload.parseRequest(request);
			
			FileUploadRequest result = new FileUploadRequest(request);
			List files = new ArrayList();
			
			// Query-string parameters are copied first, and multipart form fields with the same
			// name are applied to result after them.
			Enumeration e = request.getParameterNames();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				result.setParameter(name, request.getParameter(name));
			}
			
			for (Iterator iter = items.iterator(); iter.hasNext();) {
				FileItem item = (FileItem) iter.next();
				
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer()
					.append(NumberFormat.getNumberInstance().format(item.getSize()))
					.append(" / ")
					.append(NumberFormat.getNumberInstance().format(this.eachMaxSize))
					.append("[")
					.append(item.getName())
					.append("]")
					.toString());
				}
				
				// The per-item limit applies to every item, form fields included, and one
				// oversized item aborts the whole upload through the catch below. For example,
				// with eachMaxSize 1000, an item of 1001 bytes fails.
				if (( this.eachMaxSize > 0 ) && ( item.getSize() > this.eachMaxSize )) {
					throw new SizeLimitExceededException(new StringBuffer()
						.append("Max size of each file is limited to [")
						.append(NumberFormat.getNumberInstance().format(this.eachMaxSize))
						.append("] bytes")
						.toString());
				}
				
				// Form fields become parameters decoded with the default encoding; only file items
				// are collected for writing.
				if (item.isFormField()) {
					result.setParameter(item.getFieldName(), item.getString(this.defaultEncoding));
					continue;
				} else {
					files.add(item);
				}
			}
			
			// The directory is requested only after all form fields are in result, so the handler
			// can read them from the request it receives.
			String path = this.handler.getDirectoryPath(result);
			boolean isOverwrite = false;
			Map config = (Map) request.getAttribute("j_behind_config");
			// Overwrite is on only when the config value parses as true with Boolean's String
			// constructor, that is "true" in any letter case.
			if (config != null && config.containsKey("overwrite")) {
				isOverwrite = new Boolean((String) config.get("overwrite")).booleanValue();
			}
			
			FileItem item = null;
			for (int i = 0; i < files.size(); i++) {
				item = (FileItem) files.get(i);
				String fileNameWithoutPath = this.getFileNameWithoutPath(item);
				
				// Items with a blank name, such as a file input left empty, are skipped and
				// produce no parameters.
				if (fileNameWithoutPath.trim().length() == 0) {
					continue;
				}
				
				File file = null;
				if (isOverwrite) {
					file = this.getOverwriteUploadableFile(fileNameWithoutPath, path);
					
				} else {
					file = this.getUploadableFile(fileNameWithoutPath, path);
				}
				
				// When the handler returns false, nothing is written, but the file is still
				// recorded and its parameters are still set below.
				if (this.handler.writeFile(file, request)) {
					//디렉토리 없으면 생성
					File dir = file.getParentFile();
					if (!dir.exists()) {
						dir.mkdirs();
					}
					
					//디스크 상에 파일 저장
					item.write(file);
				}
				
				//업로드된 파일 추가
				result.addUploadedFile(file);
				
				//업로드된 파일들의 파라미터를 셋팅
				result.setParameter(item.getFieldName(), new StringBuffer()
					.append(path)
					.append("/")
					.append(file.getName())
					.toString());
				//파일명
				result.setParameter(new StringBuffer()
					.append(item.getFieldName())
					.append("_file")
					.toString(), file.getName());
				//디렉토리명
				result.setParameter(new StringBuffer()
					.append(item.getFieldName())
					.append("_dir")
					.toString(), path);
				//파일 사이즈
				result.setParameter(new StringBuffer()
					.append(item.getFieldName())
					.append("_size")
					.toString(), String.valueOf(file.length()));
			}
			
			return result;
			
		} catch (Exception e) {
			// Every failure, including size limits, parse errors and write errors, surfaces as
			// FileUploadException with the original as its cause.
			throw new FileUploadException(e);
		}
	}
	
	/**
	 * 업로드 roll-back 연산<br>
	 * request가 FileUploadRequest형태라면 업로드된 파일들을 삭제한다.
	 * 일반적인 HttpServletRequest라면 아무일도 일어나지 않는다.
	 */
	public void rollback(HttpServletRequest request) {
		if (request instanceof FileUploadRequest) {
			((FileUploadRequest) request).deleteUploadedFiles();
		}
	}
	
	/**
	 * 덮어쓰기 설정일때의 업로드 파일
	 * 
	 * @param fileNameWithoutPath
	 * @param path
	 * @return
	 */
	protected File getOverwriteUploadableFile(String fileNameWithoutPath, String path) {
		// Joins rootDirectory, path and the name without checking for an existing file, so writing
		// to it replaces whatever is there.
		return new File(new StringBuffer()
			.append(this.rootDirectory)
			.append(path)
			.append("/")
			.append(fileNameWithoutPath)
			.toString());
	}
	
	/**
	 * 저장될 이름을 가져온다.<br>
	 * 동일한 파일이 존재하는 경우 증가수를 붙여서 파일을 저장한다.
	 * 
	 * @param fileNameWithoutPath
	 * @param path
	 * @return
	 */
	protected File getUploadableFile(String fileNameWithoutPath, String path) {
		File file = new File(new StringBuffer()
			.append(this.rootDirectory)
			.append(path)
			.append("/")
			.append(fileNameWithoutPath)
			.toString());
		
		// On a clash, a counter goes before the last extension: report.pdf becomes report_1.pdf,
		// then report_2.pdf, and README becomes README_1. The loop stops at the first name not
		// found on disk.
		if (file.exists()) {
			String numberedName = null;
			for (int i = 1; i < Integer.MAX_VALUE; i ++) {
				int idx = fileNameWithoutPath.lastIndexOf(".");
				
				if (idx == -1) {
					numberedName = new StringBuffer()
						.append(fileNameWithoutPath)
						.append("_")
						.append(i)
						.toString();
					
				} else {
					numberedName = new StringBuffer()
						.append(fileNameWithoutPath.substring(0, idx))
						.append("_")
						.append(i)
						.append(fileNameWithoutPath.substring(idx))
						.toString();
				}
				
				file = new File(new StringBuffer()
					.append(this.rootDirectory)
					.append("/")
					.append(path)
					.append("/")
					.append(numberedName)
					.toString());
				
				if (!file.exists()) {
					break;
				}
			}
			
			return file;
			
		} else {
			return file;
		}
	}
	
	private String getFileNameWithoutPath(FileItem item) {
		String itemName = item.getName();
		
		// 클라이언트가 보낸 경로 부분(\ 또는 /)을 제거한다
		int slash = Math.max(itemName.lastIndexOf("\\"), itemName.lastIndexOf("/"));
		if (slash != -1) {
			itemName = itemName.substring(slash + 1, itemName.length());
		}
		
		return itemName;
	}
	
	//--------------- [File 관련] ---------------//
	
	public void createUpload(String program, IRequest request) {
		throw new UnsupportedOperationException();
	}
	
	public void createUpload(String program, String docId, IRequest request) {
		throw new UnsupportedOperationException();
	}
	
	public void updateUpload(String program, String docId, IRequest request) {
		throw new UnsupportedOperationException();
	}
	
	public void deleteUpload(String program, String docId, IRequest request) {
		throw new UnsupportedOperationException();
	}
	
	public List getUploads(String program, String docId, IRequest request) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Casts the Observable back to IParameterManagement and rereads the same keys as
	 * setParameterManagement, so later uploads use the refreshed limits, directory and encoding.
	 */
	public void update(Observable observable, Object arg) {
		IParameterManagement pm = (IParameterManagement) observable;
		this.rootDirectory = pm.getString("component.upload.directory");
		this.maxSize = pm.getInt("component.upload.maxSize");
		this.eachMaxSize = pm.getInt("component.upload.maxSize.each");
		this.defaultEncoding = pm.getString("framework.config.defaultEncoding");
	}
	
}
