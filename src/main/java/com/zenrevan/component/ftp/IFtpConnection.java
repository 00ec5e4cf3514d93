package com.zenrevan.component.ftp;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p> ftp 접속에 필요한 인터페이스를 제공하는 클래스 </p>
 */

public interface IFtpConnection {
	/* File Transfer Methods */ 
	/**
	 * FTP 서버에  파일을 전송하는 메소드
	 * 
	 * @param remotePath FTP 서버 상의 위치
	 * @param local 전송할 파일
	 */
	public void put(String remotePath, InputStream local);
	/**
	 * FTP 서버에  파일을 전송하는 메소드
	 * 
	 * @param remotePath FTP 서버 상의 위치
	 * @param local 전송할 파일
	 */
	public void put(String remotePath, File local);
	/**
	 * FTP 서버로부터 이름변경
	 * 
	 * @param from 변경 전 FTP 서버 상의 위치
	 * @param to 변경 후 FTP 서버 상의 위치
	 */
	public void rename(String from, String to);
	/**
	 * FTP 서버에  파일을 전송하는 메소드
	 * 
	 * @param remoteDir FTP 서버 상의 디렉토리
	 * @param files 전송할 파일들
	 */
	public void put(String remoteDir, File[] files);
	
	/**
	 * FTP 서버에서 파일을 다운로드 받는 메소드
	 * 
	 * @param remotePath FTP 서버 상의 위치
	 * @param localOut 받어온 파일을 실제로 저장할 위치 정보를 담고 있는 스트림
	 */
	public void get(String remotePath, OutputStream localOut);
	
	
	/**
	 * Returns a stream over the remote file's contents; a null result from the server is turned
	 * into an exception, not returned. Close the stream after reading it, then call
	 * completePendingCommand.
	 */
	public InputStream getRemoteFileStream(String remotePath);

	
	/**
	 * FTP 서버 상의 파일을 삭제하는 메소드
	 * 
	 * @param remoteFile 삭제하고자 하는 파일
	 */
	public void delete(String remoteFile);


	/**
	 * Reports the state of the underlying control connection; a refused connect leaves this false
	 * without throwing.
	 */
	public boolean isConnected();
	public void close();
	
	/* Actions for The connection */
	public String getControlEncoding();
	public void setControlEncoding(String encoding);
	public String getDataConnectionMode();
	public void setDataConnectionMode(String connectionMode);
	public void changeFileTypeToBinary() ;
	public void changeFileTypeToAscii();
	/**
	 * Login failure throws, but a server that refuses the greeting only leaves the connection
	 * closed.
	 */
	public void connect(String host, int port, String username, String password);

	public String pwd();
	public void changeWorkingDirectory(String dirName) ;
	
	/**
	 * True when the server lists at least one name for remoteName.
	 */
	public boolean isExist(String remoteName);
	public void makeDirectory(String dirName);
	/**
	 * Reads the server's final reply for a transfer whose data stream was opened separately;
	 * throws when that reply reports failure.
	 */
	public void completePendingCommand();

	public String[] listNames();
	public String[] listNames(String path);
	
	public boolean sendNoop();
	
	public String getStatus();
	
	public int getBufferSize();
	public void setBufferSize(int size);
	
}
