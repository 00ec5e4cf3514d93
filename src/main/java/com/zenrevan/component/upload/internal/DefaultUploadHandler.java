package com.zenrevan.component.upload.internal;

import com.zenrevan.component.upload.IUploadHandler;
import com.zenrevan.component.util.DateUtils;
import com.zenrevan.component.util.WebUtils;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class DefaultUploadHandler implements IUploadHandler {
	
	public DefaultUploadHandler() {
		super();
	}
	
	/**
	 * Default implementation<br>
	 * 업로드 될 상대경로를 반환한다. 이때 반환값은 rootDirectory설정값과 결합되어, 최종 디렉토리
	 * 경로에 사용된다.
	 * 
	 * @param request HttpServletRequest
	 */
	public String getDirectoryPath(HttpServletRequest request) {
		return new StringBuffer("/")
			.append(DateUtils.getCurrentDate())
			.append(WebUtils.getServletPath(request))
			.toString();
	}
	
	/**
	 * Default implementation<br>
	 * writeFile메소드 실행전 항상 true를 반환한다.
	 * 
	 * @param file File
	 * @param request HttpServletRequest
	 */
	public boolean writeFile(File file, HttpServletRequest request) {
		return true;
	}
	
}
