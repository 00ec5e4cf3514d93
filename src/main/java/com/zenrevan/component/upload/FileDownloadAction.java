package com.zenrevan.component.upload;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

/** 
 * Program Name : FileDownloadAction<br/>
 * Description : 파일 다운로드를 위한 Action으로, component.upload.directory 설정 파라미터에 지정된 업로드 root 디렉토리 아래의 파일에 대해서 다운로드를 수행한다.<br/><br/>
 */
public class FileDownloadAction extends Action {

	/** FILE_PARAMETER */
	protected static final String FILE_PARAMETER = "file";
	
	/** directory */
	private static String directory;
	
	/*
	 * 상위 디렉토리 경로가 포함된 요청은 거부하고 파일을 다운로드한다.
	 */
	public IResponse execute(IRequest request) throws Exception {
		
		String filePath = new StringBuffer().append(directory).append(request.getStringParam(FILE_PARAMETER)).toString();
		
		if (filePath.matches("(?s).*[.]+[/\\\\].*")) {
			throw new SystemException(mm.getMessage("SKCC_1020"));
		}
		
		return downloadFile(filePath);
	}
	
	static {
		IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
		directory = pm.getString("component.upload.directory");
	}
}
