package com.zenrevan.component.upload;

import com.zenrevan.framework.core.IRequest;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/** 
 * Program Name : IFileUploadManagement<br/>
 * Description : 파일 업로드를 위한 Manager 인터페이스이다.<br/><br/>
 */
public interface IFileUploadManagement extends Serializable {
	
    /**
     * request가 multipart content인지의 여부를 확인한다.
     * 
     * @param req req
     * 
     * @return boolean
     */
    boolean isMultipartContent(HttpServletRequest req);
    
    /**
     * 파일을 업로드한다.
     * 
     * @param request request
     * 
     * @return HttpServletRequest
     * 
     * @throws FileUploadException FileUploadException
     */
    HttpServletRequest uploadFile(HttpServletRequest request) throws FileUploadException;
    
	/**
	 * @param request request
	 */
	void rollback(HttpServletRequest request);
    
	/**
	 * 업로드된 파일에 대한 정보를 저장한다.
	 * upload를 진행한 이후 저장을 하며, 업무코드과 multipart의 parameter를 이용하여 정보를 저장한다.
	 * 
	 * @param program program
	 * @param rc rc
	 */
	void createUpload(String program, IRequest rc);
    
	/**
	 * @param program program
	 * @param docId docId
	 * @param rc rc
	 */
	void createUpload(String program, String docId, IRequest rc);
    
	/**
	 * @param program program
	 * @param docId docId
	 * @param rc rc
	 */
	void updateUpload(String program, String docId, IRequest rc);
    
	/**
	 * @param program program
	 * @param docId docId
	 * @param rc rc
	 */
	void deleteUpload(String program, String docId, IRequest rc);
    
	/**
	 * @param program program
	 * @param docId docId
	 * @param rc rc
	 * 
	 * @return List
	 */
	List getUploads(String program, String docId, IRequest rc);
    
}
