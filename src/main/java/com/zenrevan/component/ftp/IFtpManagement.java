package com.zenrevan.component.ftp;

/**
 * <p> FTP 연결 시 connection pool 을 이용하기 위한 인터페이스</p>
 */

public interface IFtpManagement {
	
	/**
	 * Borrows from the pool; hand the connection back through close(IFtpConnection) rather than
	 * closing it directly.
	 */
	public IFtpConnection getConnection();
	public IFtpConnection getConnection(String host, String username, String passwd);  
	public IFtpConnection getConnection(String host, String username, String passwd, int port);
	public void close(IFtpConnection con);
	
	public int getActiveConnectionNumber();
	public int getIdleConnectionNumber();
	
}
