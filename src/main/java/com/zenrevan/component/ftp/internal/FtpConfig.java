package com.zenrevan.component.ftp.internal;

import com.zenrevan.component.ftp.IFtpConfig;

import org.apache.commons.net.ftp.FTP;

/**
 * ftp 접속 설정 정보. 컴포넌트 설정 파일에서 각 값을 지정한다 (port, encoding, bufferSize의 기본값은
 * commons-net FTPClient의 기본값).
 */
public class FtpConfig implements IFtpConfig {

	private String host;
	private int port = FTP.DEFAULT_PORT;
	private String username;
	private String password;
	private String encoding = "ISO-8859-1";
	private String dataConnectionMode;
	private String serverType;
	private int bufferSize = 1024;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * @return "ACTIVE" (대소문자 무관)이면 active 모드, 그 외에는 passive 모드
	 */
	public String getDataConnectionMode() {
		return dataConnectionMode;
	}

	public void setDataConnectionMode(String dataConnectionMode) {
		this.dataConnectionMode = dataConnectionMode;
	}

	/**
	 * @return "NT"이면 Windows 서버, 그 외에는 UNIX 서버
	 */
	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}
}
