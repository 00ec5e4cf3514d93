package com.zenrevan.component.ftp.internal;

/**
 * ftp 명령이 실패했을 때 (응답 코드가 2xx가 아닐 때) 발생시키는 예외.
 */
public class FtpException extends Exception {
	private static final long serialVersionUID = -3460734722164417396L;

	public FtpException(String message) {
		super(message);
	}
}
