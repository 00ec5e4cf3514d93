package com.zenrevan.component.ftp;

/**
 * <p> ftp 접속에 필요한 설정정보를 반환하는 인터페이스 </p>
 */
public interface IFtpConfig {
	/**
	 * ftp 연결 host를 반환하는 메소드
	 * 
	 * @return ftp 연결 host
	 */
	public String getHost();
	/**
	 * ftp 연결 시 사용할 username을 반환하는 메소드
	 * 
	 * @return ftp 연결 시 사용할 username
	 */
	public String getUsername();
	/**
	 * ftp 연결 시 사용할 password를 반환하는 메소드
	 * 
	 * @return ftp 연결 시 사용할 password
	 */
	public String getPassword();
	/**
	 * ftp 연결시 사용할 encoding을 반환하는 메소드
	 * 
	 * @return ftp 연결시 사용할 encoding 방식
	 */
	public String getEncoding();
	
	/**
	 * ftp 연결시 사용할 데이터 접속 방법을 반환하는 메소드
	 * 
	 * @return 데이터 접속 방법
	 */
	public String getDataConnectionMode();
	
	/**
	 * ftp서버의 type을 반환하는 메소드
	 * NT or UNIX 
	 */
	public String getServerType();
	
	/**
	 * ftp 연결시 사용할 port를 반환하는 메소드
	 * 
	 * @return ftp 연결시 사용할 port
	 */
	public int getPort();
	
	/**
	 * ftp 전송시 사용할 Buffer 사이즈를 반환하는 메소드
	 */
	public int getBufferSize();
}
