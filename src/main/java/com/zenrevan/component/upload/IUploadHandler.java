package com.zenrevan.component.upload;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/** 
 * Program Name : IUploadHandler<br/>
 * Description : 업로드 할때 각 모듈별로 다른 정책으로 업로드를 할때 쓰이는 인터페이스이다.<br/><br/>
 */
public interface IUploadHandler {

	/**
	 * 디렉토리의 경로를 리턴한다.
	 * 
	 * @param request request
	 * 
	 * @return String
	 */
	String getDirectoryPath(HttpServletRequest request);    
    
	/**
	 * 파일을 작성한다.
	 * 
	 * @param file file
	 * @param request request
	 * 
	 * @return boolean
	 */
	boolean writeFile(File file, HttpServletRequest request);    
    
}
