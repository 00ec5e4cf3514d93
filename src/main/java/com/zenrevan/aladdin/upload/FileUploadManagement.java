/*
 * Stores metadata rows for uploaded files, keyed by a program id and a document id, through named
 * statements of the SQL component, which must be set through setSqlManagement before use. Uploads
 * arrive as parallel request parameter arrays, one entry per file, and createUpload writes one row
 * per entry. updateUpload checks the request size plus the kept stored files against the size
 * limit, removes files marked for deletion from disk along with their rows, and then adds the new
 * entries. deleteUpload removes every stored file and row of a document, and getUploads reads the
 * rows the other methods compare against.
 */
package com.zenrevan.aladdin.upload;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.upload.internal.JakartaFileUploadManagement;
import com.zenrevan.framework.core.IRequest;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUploadManagement extends JakartaFileUploadManagement {
    private static final long serialVersionUID = 5876327354220929076L;
    private Log log = LogFactory.getLog(FileUploadManagement.class);


    protected ISqlManagement sm;

    public FileUploadManagement() {
    }

    public void setSqlManagement(ISqlManagement sm) {
        this.sm = sm;
    }

    
    /**
     * Uses the request path as the program id.
     */
    public void createUpload(String docId, IRequest request) {
        createUpload(request.getPath(), docId, request);
    }
    
    public void createUpload(String programId, String docId, IRequest request) {
        String[] files = request.getStringParams("j_file");
        String[] types = request.getStringParams("j_file_type");
        
        // Returns without writing when j_file is missing or empty.
        if(files == null || files.length == 0) return;
        
        String[] filePaths = request.getStringParams("j_file_dir");
        String[] fileNames = request.getStringParams("j_file_file");        
        String[] fileSize = request.getStringParams("j_file_size");

        
        // One map is reused for every file. Each pass overwrites the per-file keys, and
        // j_file_type is set only when types were sent.
        Map param = AladdinUtils.getAuditableMap(request); 
        param.put("j_file_program", programId);
        param.put("j_file_docId", docId);

        // Index i pairs the i-th directory, name and size, so these arrays must have the same
        // length and order.
        for (int i = 0; i < fileNames.length; i++) {
            if (types != null ) {
                param.put("j_file_type", types[i]);
            }
            param.put("j_file_path", filePaths[i]);
            param.put("j_file_name", fileNames[i]);
            param.put("j_file_size", fileSize[i]);
            
            sm.createObject("aladdin.upload.createUpload", param);
        }
    }

    public void updateUpload(String programId, String docId, IRequest request) {
    	// No audit fields are added, because this map only keys the delete statements and lookups
    	// by program, document, name and path.
    	Map param = new HashMap(); 
        param.put("j_file_program", programId);
        param.put("j_file_docId", docId);

        String[] fileNameToDelete = request.getStringParams("j_file_delete");
        String[] filePathToDelete = request.getStringParams("j_file_path_delete");
        long maxUploadSize = getMaxFileSize(request);
        // The body length of this request stands for the size of the new files, so the limit
        // covers the whole request plus whatever stays stored.
        long uploadedSize = ((HttpServletRequest)request.getAdapter(HttpServletRequest.class)).getContentLength();
        
        // add the sizes of the stored files that are kept and check the total against the limit
        if (programId != null && docId != null) {
	        // Example: with a limit of 10,000,000, a request of 4,000,000 and kept files of
	        // 3,000,000 and 5,000,000, the total reaches 7,000,000 and then 12,000,000. That
	        // exceeds the limit and throws before anything is deleted or added.
	        List uploads = getUploads(programId, docId, null);
	        for (int i = 0; i < uploads.size(); i++) {
	        	Map file = (Map)uploads.get(i);
	        	boolean markedForDeletion = false;
	        	if(fileNameToDelete != null  ) {
		        	for (int j = 0; j < fileNameToDelete.length; j++) {
		        		// A stored file counts as deleted only when both its name and its path
		        		// match the same index of the delete arrays.
		        		if (fileNameToDelete[j].equals(file.get("FILE_NAME")) && filePathToDelete[j].equals(file.get("FILE_PATH"))) {
		        			markedForDeletion = true;
		        			break;
		        		}
		        	}
	        	}
	        	if (markedForDeletion) continue;
	        	
	        	Number size = (Number)file.get("FILE_SIZE");
	        	uploadedSize += size.longValue();

		        if (log.isDebugEnabled()) {
		        	log.debug(new StringBuffer().append("Total : ").append(NumberFormat.getNumberInstance().format(uploadedSize)).append("(").append(NumberFormat.getNumberInstance().format(size.longValue())).append(" )/ ").append(NumberFormat.getNumberInstance().format(maxUploadSize)).append(" [ ").append(file.get("FILE_PATH")).append("/").append(file.get("FILE_NAME")).append("]").toString());
		        }
		        
		        // The check runs after each kept file, so the exception comes as soon as the
		        // running total passes the limit. A total equal to the limit is allowed.
		        if (maxUploadSize < uploadedSize) {
		            throw new FileUploadException(new FileUploadBase.SizeLimitExceededException(new StringBuffer().append("Max size is limited to [").append(NumberFormat.getNumberInstance().format(maxUploadSize)).append("] bytes").toString()));
		        }				
				
	        }
        }

        // A disk file is removed only when its name and path pass isContainedEntry and match a
        // stored row of this document. The row delete below runs for every listed entry either
        // way.
        for (int i = 0; fileNameToDelete != null && i < fileNameToDelete.length; i++) {
            if (isContainedEntry(filePathToDelete[i], fileNameToDelete[i]) && isStoredUpload(programId, docId, filePathToDelete[i], fileNameToDelete[i])) {
                // The disk path is the root directory, the stored path, a slash and the name.
                File file = new File(new StringBuffer().append(rootDirectory).append(filePathToDelete[i]).append("/").append(fileNameToDelete[i]).toString());
                if (file.exists()) {
                    file.delete();
                }
            }
            param.put("j_file_name", fileNameToDelete[i]);
            param.put("j_file_path", filePathToDelete[i]);
            
            sm.deleteObject("aladdin.upload.deleteUpload", param);
        }

        // New entries are added last, after the deletions, under the same program and document.
        createUpload(programId, docId, request);
    }

    /**
     * Rejects a null or empty name, the names . and .., and names containing either slash, and
     * also any path with a .. segment, so the joined file path holds no parent-directory step.
     * Example: path a/../b splits into a, .. and b, and returns false.
     */
    private static boolean isContainedEntry(String path, String name) {
        if (name == null || name.length() == 0 || ".".equals(name) || "..".equals(name)
                || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
            return false;
        }
        String[] segments = String.valueOf(path).split("[/\\\\]");
        for (int i = 0; i < segments.length; i++) {
            if ("..".equals(segments[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the file name in path is one of the stored files of this program and document.
     */
    protected boolean isStoredUpload(String programId, String docId, String path, String name) {
        // Reads all rows of the document on each call, so every checked entry costs one query.
        List uploads = getUploads(programId, docId, null);
        for (int i = 0; i < uploads.size(); i++) {
            Map file = (Map)uploads.get(i);
            if (name.equals(file.get("FILE_NAME")) && path.equals(file.get("FILE_PATH"))) {
                return true;
            }
        }
        return false;
    }

    public void deleteUpload(String programId, String docId, IRequest request) {
        Map param = new HashMap(); 
        param.put("j_file_program", programId);
        param.put("j_file_docId", docId);
        
        // Files on disk are deleted before the rows. The single delete statement below is keyed
        // only by program and document, so it covers every row of the document.
        List filesToDelete = sm.getList("aladdin.upload.getUploads", param);
        for (Iterator all = filesToDelete.iterator(); all.hasNext();) {
            Map each = (Map)all.next();
            File file = new File(new StringBuffer().append(rootDirectory).append(each.get("FILE_PATH")).append("/").append(each.get("FILE_NAME")).toString());
            if (file.exists()) {
                file.delete();
            }
        }

        sm.deleteObject("aladdin.upload.deleteUpload", param);
    }

    public List getUploads(String programId, String docId, IRequest request) {
        Map param = new HashMap(); 
        param.put("j_file_program", programId);
        param.put("j_file_docId", docId);
        
        return sm.getList("aladdin.upload.getUploads", param);
    }
}
