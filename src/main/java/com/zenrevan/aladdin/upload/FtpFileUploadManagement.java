/*
 * Receives multipart uploads, saves each file both on an FTP server below ftpRootDirectory and on
 * local disk below rootDirectory, and returns a FileUploadRequest that carries the form fields
 * plus per-file parameters. uploadFile stores the relative paths it wrote under the
 * "uploadedFiles" attribute, and rollback reads that attribute to delete the FTP copies after the
 * parent class has rolled back its own part. updateUpload checks the combined size against the
 * limit, removes the files the client marked for deletion from disk, the upload table and FTP,
 * then calls createUpload. deleteUpload removes every stored file of a program and document pair.
 * Each public operation opens its own FTP connection and closes it in a finally block.
 */
package com.zenrevan.aladdin.upload;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.ftp.IFtpConnection;
import com.zenrevan.component.ftp.IFtpManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.upload.internal.FileUploadRequest;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.framework.core.IRequest;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FtpFileUploadManagement extends FileUploadManagement {
	private static final long serialVersionUID = -1683830216545226096L;
	private Log log;

	private IFtpManagement ftpManagement;
	
	protected String ftpRootDirectory;

	public FtpFileUploadManagement() {
		log = LogFactory.getLog(FtpFileUploadManagement.class);
	}
	
	public void setFtpConfig(IFtpManagement ftpManagement) {
		this.ftpManagement = ftpManagement;
	}

	/**
	 * Loads the local and FTP base directories, the default size limit and the header and field
	 * encoding. maxSize applies only when the request's behind config gives no maxFileSize.
	 */
	public void setParameterManagement(IParameterManagement pm) {
		this.rootDirectory = pm.getString("component.upload.directory");
		this.ftpRootDirectory = pm.getString("component.ftp.baseDirectory");
		this.maxSize = pm.getInt("component.upload.maxSize");
		this.defaultEncoding = pm.getString("framework.config.defaultEncoding");
	}

	public HttpServletRequest uploadFile(HttpServletRequest servletRequest)
			throws FileUploadException {
		IFtpConnection con = null;
		try {
			con = ftpManagement.getConnection();
			DiskFileUpload upload = new DiskFileUpload();
			// The config values are strings. A maxFileSize that is not a number fails the upload
			// with a FileUploadException.
			Map config = (Map) servletRequest.getAttribute("j_behind_config");

			if (config != null && config.containsKey("maxFileSize")) {
				upload.setSizeMax(new Long((String) config.get("maxFileSize"))
						.longValue());
			} else {
				upload.setSizeMax(maxSize);
			}
			upload.setHeaderEncoding(defaultEncoding);

			FileUploadRequest request = new FileUploadRequest(servletRequest);

			List fileItems = new ArrayList();
			// Plain request parameters are copied first, so a multipart form field with the same
			// name, set later, replaces them.
			Enumeration enumeration = servletRequest.getParameterNames();
			
			while (enumeration.hasMoreElements()) {
				String name = (String) enumeration.nextElement();
				request.setParameter(name, servletRequest.getParameter(name));
			}
			Iterator iterator = upload.parseRequest(servletRequest).iterator();
			while (iterator.hasNext()) {
				FileItem item = (FileItem) iterator.next();
				if (item.isFormField()) {
					request.setParameter(item.getFieldName(), item
							.getString(defaultEncoding));
				} else {
					// A file part with an empty name comes from a file input left blank, so
					// nothing is stored for it.
					if (item.getName().length() == 0) {
						continue;
					}
					fileItems.add(item);
				}
			}

			// path is relative and is shared by the FTP copy, the local copy and the returned
			// parameters. localPath is the same path below the local rootDirectory.
			String path = handler.getDirectoryPath(servletRequest);
			String localPath = new StringBuffer().append(rootDirectory).append(
					handler.getDirectoryPath(servletRequest)).toString();
			
			List uploadedFile = new ArrayList();
			
			boolean isOverwrite = false;
			
			// Boolean parses only "true", ignoring case, as true. Any other value keeps unique
			// renaming on.
			if (config != null && config.containsKey("overwrite")) {
				isOverwrite = new Boolean((String)config.get("overwrite")).booleanValue();
			}
			
			iterator = fileItems.iterator();

			while (iterator.hasNext()) {
				FileItem fileItem = (FileItem) iterator.next();
				
				//디렉토리 생성
				con.makeDirectory(new StringBuffer().append(ftpRootDirectory).append(path).toString());
				
				String fileName = getClientFileName(fileItem);
				// The client name is passed through decodeCharset with the connection's control
				// encoding. The result is used for both the FTP and the local file name.
				fileName = StringUtils.decodeCharset(fileName, con.getControlEncoding());
				
				// Only the FTP directory is checked for clashes. The local file takes the same
				// name and replaces any local file that already has it.
				if (!isOverwrite)
					fileName = getFileName(new StringBuffer().append(ftpRootDirectory).append(path).toString(),
							fileName, con);
								
				// The path is recorded for rollback only after the put returns, so a failed put is
				// not listed for deletion.
				con.put(new StringBuffer().append(ftpRootDirectory).append(path).append("/").append(fileName).toString(), fileItem.getInputStream());
				uploadedFile.add(new StringBuffer().append(path).append("/").append(fileName).toString());
				
				File file = new File(new StringBuffer().append(localPath).append(
						"/").append(fileName).toString());

				File dirFile = file.getParentFile();
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				fileItem.write(file);
				
				request.addUploadedFile(file);
				
				// The field itself gets the raw client name, which can include client directories.
				// The stored name is in _file. Example: path "/a", client "C:\x\r.txt" stored as
				// "r_1.txt" gives field "/a/C:\x\r.txt", field_file "r_1.txt", field_dir "/a" and
				// field_size taken from the local file's length.
				request.setParameter(fileItem.getFieldName(), new StringBuffer().append(path).append("/").append(fileItem.getName()).toString());
				request.setParameter(new StringBuffer().append(fileItem.getFieldName()).append("_file").toString(), fileName);
				request.setParameter(new StringBuffer().append(fileItem.getFieldName()).append("_dir").toString(), path);
				request.setParameter(new StringBuffer().append(fileItem.getFieldName()).append("_size").toString(), String.valueOf(file.length()));
			}
			
			// rollback reads this list, relative to ftpRootDirectory, to remove the FTP copies.
			request.setAttribute("uploadedFiles", uploadedFile);
			
			return request;
		} catch (Exception e) {
			// Any failure, including the size limit set on DiskFileUpload, reaches the caller as
			// FileUploadException.
			throw new FileUploadException(e);
		} finally {
			ftpManagement.close(con);
		}
	}

	/**
	 * Lists the names in path and, if fileName is taken, inserts _1, _2 and so on before the last
	 * dot until a name is free. Example: "report.pdf" and "report_1.pdf" exist, so the result is
	 * "report_2.pdf". "readme" becomes "readme_1". This also changes the connection's working
	 * directory.
	 */
	private String getFileName(String path, String fileName,
			IFtpConnection con) {
		con.changeWorkingDirectory(path);
		String[] names = con.listNames();
		String result = fileName;
		if (isContains(names, fileName)) {
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				int indexOfDot = fileName.lastIndexOf(".");
				if (indexOfDot == -1) {
					result = new StringBuffer().append(fileName).append("_")
							.append(i).toString();
				} else {
					result = new StringBuffer().append(
							fileName.substring(0, indexOfDot)).append("_")
							.append(i).append(fileName.substring(indexOfDot))
							.toString();
				}
				if (!isContains(names, result)) {
					return result;
				}
			}
		}
		return result;
	}

	/**
	 * The pattern is a regular expression in which "." matches any character, so each character
	 * followed by "/" is removed along with that slash before comparing. For example, "./a.txt"
	 * compares as "a.txt". A null listing counts as no match.
	 */
	private boolean isContains(String[] names, String name) {
		if (names == null) {
			return false;
		}
		for (int i = 0; i < names.length; i++) {
			if (names[i].replaceAll("./", "").equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * FTP deletes run only for a FileUploadRequest. Each failed delete is logged at info level and
	 * the loop goes on to the next path.
	 */
	public void rollback(HttpServletRequest request) {
		super.rollback(request);
		IFtpConnection con = null;
		try {
			if (request instanceof FileUploadRequest) {
				con = ftpManagement.getConnection();
				List list = (List) request.getAttribute("uploadedFiles");
				Iterator uploadedIterator = list.iterator();
				while (uploadedIterator.hasNext()) {
					String each = (String) uploadedIterator.next();
					try {
						con.delete(new StringBuffer().append(ftpRootDirectory)
								.append(each).toString());
					} catch (Exception e) {
						log.info(new StringBuffer().append(
								"Ftp File Delete Failed : ").append(
								ftpRootDirectory).append(each).toString());
					}
				}
			}
		} finally {
			ftpManagement.close(con);
		}
	}

	/**
	 * The size check starts from this request's content length and adds every stored file not
	 * marked for deletion. It throws before anything is deleted. Example: a limit of 10,000,
	 * content length 3,000 and kept files of 4,000 and 5,000 give 12,000, which throws. The name
	 * and path arrays are paired by index.
	 */
	public void updateUpload(String programId, String docId, IRequest request) {
		IFtpConnection con = null;
		try {
			Map param = new HashMap();
			param.put("j_file_program", programId);
			param.put("j_file_docId", docId);
			String[] fileNameToDelete = request
					.getStringParams("j_file_delete");
			String[] filePathToDelete = request
					.getStringParams("j_file_path_delete");
			long maxUploadSize = getMaxFileSize(request);
			long uploadedSize = ((HttpServletRequest)request.getAdapter(HttpServletRequest.class)).getContentLength();

			if (programId != null && docId != null) {
				List uploads = getUploads(programId, docId, null);
				for (int i = 0; i < uploads.size(); i++) {
					Map file = (Map) uploads.get(i);
					boolean markedForDeletion = false;
					if (fileNameToDelete != null) {
						for (int j = 0; j < fileNameToDelete.length; j++) {
							// A stored file counts as marked only when both its name and its path
							// match at the same index.
							if (fileNameToDelete[j].equals(file.get("FILE_NAME"))
									&& filePathToDelete[j].equals(file.get("FILE_PATH"))) {
								markedForDeletion = true;
								break;
							}
						}
					}
					if (!markedForDeletion) {
						Number size = (Number) file.get("FILE_SIZE");
						uploadedSize += size.longValue();
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer()
									.append("Total : ")
									.append(NumberFormat.getNumberInstance().format(uploadedSize))
									.append("(")
									.append(NumberFormat.getNumberInstance()
											.format(size.longValue()))
									.append(" )/ ")
									.append(NumberFormat.getNumberInstance().format(maxUploadSize))
									.append(" [ ")
									.append(file.get("FILE_PATH"))
									.append("/")
									.append(file.get("FILE_NAME"))
									.append("]").toString());

						}
						if (maxUploadSize < uploadedSize) {
							throw new FileUploadException(
									new SizeLimitExceededException(new StringBuffer()
											.append("Max size is limited to [")
											.append(NumberFormat.getNumberInstance().format(maxUploadSize))
											.append("] bytes")
											.toString()));
						}
					}
				}
			}

			// The connection is opened only after the size check has passed.
			con = ftpManagement.getConnection();

			for (int i = 0; fileNameToDelete != null
					&& i < fileNameToDelete.length; i++) {
				String filePath = new StringBuffer().append(filePathToDelete[i])
						.append("/").append(fileNameToDelete[i]).toString();
				// A path with a ".." segment, or a file that is not stored for this document, is
				// logged and skipped, so nothing is deleted for it.
				if (!isWithinBase(filePath) || !isStoredUpload(programId, docId, filePathToDelete[i], fileNameToDelete[i])) {
					log.info(new StringBuffer().append(
							"Invalid File Path : ").append(filePath).toString());
					continue;
				}
				// Local file, table row, then FTP file. A missing FTP file is logged and does not
				// stop the rest.
				File file = new File(new StringBuffer().append(rootDirectory)
						.append(filePath).toString());
				if (file.exists()) {
					file.delete();
				}
				param.put("j_file_name", fileNameToDelete[i]);
				param.put("j_file_path", filePathToDelete[i]);
				sm.deleteObject("aladdin.upload.deleteUpload", param);
				try {
					con.delete(new StringBuffer().append(ftpRootDirectory)
							.append(filePath).toString());
				} catch (Exception e) {
					log.info(new StringBuffer().append(
							"Ftp File Does Not Exist : ").append(
							ftpRootDirectory).append(filePath).toString());
				}
			}

			// New files in the request are added only after the marked ones have been removed.
			createUpload(programId, docId, request);
		} catch (Exception e) {
			// Failures, including the size-limit FileUploadException, reach the caller wrapped in
			// SystemException.
			throw new SystemException(e);
		} finally {
			ftpManagement.close(con);
		}
	}

	public void deleteUpload(String programId, String docId, IRequest request) {
		IFtpConnection con = null;
		try {
			Map param = new HashMap();
			param.put("j_file_program", programId);
			param.put("j_file_docId", docId);
			con = ftpManagement.getConnection();

			// Each listed row gives FILE_PATH + "/" + FILE_NAME, used below both rootDirectory and
			// ftpRootDirectory. FTP failures are printed and skipped.
			List filesToDelete = sm.getList(
					"aladdin.upload.getUploads", param);
			for (Iterator all = filesToDelete.iterator(); all.hasNext();) {
				Map each = (Map) all.next();
				String filePath = new StringBuffer().append(
						each.get("FILE_PATH")).append("/")
						.append(each.get("FILE_NAME"))
						.toString();
				File file = new File(new StringBuffer().append(rootDirectory)
						.append(filePath).toString());
				if (file.exists()) {
					file.delete();
				}
				try {
					con.delete(new StringBuffer().append(ftpRootDirectory)
							.append(filePath).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The rows are deleted once, after all the files, using only the program and document
			// ids.
			sm.deleteObject("aladdin.upload.deleteUpload", param);
		} catch (Exception e) {
			throw new SystemException(e);
		} finally {
			ftpManagement.close(con);
		}
	}
	
	/**
	 * Splits on "/" or "\" and rejects the path if any trimmed segment is exactly "..". Example:
	 * "/a/../b" is rejected, while "/a..b/c" passes.
	 */
	private boolean isWithinBase(String relativePath) {
		String[] segments = relativePath.split("[/\\\\]");
		for (int i = 0; i < segments.length; i++) {
			if ("..".equals(segments[i].trim())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the text after the last "/" or "\" in the browser-supplied name. Example:
	 * "C:\docs\r.txt" gives "r.txt", and a name with no separator is returned as is.
	 */
	private String getClientFileName(FileItem each) {
		String path = each.getName();
		int lastIndexOfSeparator = Math.max(path.lastIndexOf("\\"), path.lastIndexOf("/"));
		if (lastIndexOfSeparator != -1) {
			return path.substring(lastIndexOfSeparator + 1, path.length());
		}
		return path;
	}
}
