package com.zenrevan.component.upload;

import com.zenrevan.base.SystemException;

/**
 * 파일 업로드 실패. 업로드 관리자가 원래 예외를 원인으로 감싸서 던진다.
 */
public class FileUploadException extends SystemException {

	private static final long serialVersionUID = -5129640417359867244L;

	public FileUploadException(Throwable cause) {
		super(cause);
	}
}
