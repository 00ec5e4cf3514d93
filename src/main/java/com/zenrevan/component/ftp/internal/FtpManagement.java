/*
 * Hands out FTP connections either from the shared pool or as fresh, unpooled connections to a
 * given host. Pooled calls use the key FtpConnection, the name the pool factory reports, and need
 * setPoolManagement first. Direct calls read encoding, data mode and buffer size from the config
 * given to setFtpConfig.
 */
package com.zenrevan.component.ftp.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.ftp.IFtpConfig;
import com.zenrevan.component.ftp.IFtpConnection;
import com.zenrevan.component.ftp.IFtpManagement;
import com.zenrevan.component.pool.IPoolManagement;

import org.apache.commons.net.ftp.FTP;

/**
 * FTP 접속 시 사용하는 몇가지 method를 제공하는 class
 */

public class FtpManagement implements IFtpManagement {
	private static final String FTP_CONNECTION = "FtpConnection";
	
	private IFtpConfig ftpConfig;
	
	private IPoolManagement pm;
		
	public FtpManagement() {		
	}
	
	public void setPoolManagement(IPoolManagement pm)
	{
		this.pm = pm;
	}
	
	public void setFtpConfig(IFtpConfig ftpConfig)
	{
		this.ftpConfig = ftpConfig;
	}
	
	public IFtpConnection getConnection() {
		try
		{
			return (IFtpConnection)pm.getPooledObject(FTP_CONNECTION);
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}				  	
	public IFtpConnection getConnection(String host, String username, String password)
	{
		// FTP.DEFAULT_PORT is the standard FTP port, 21.
		return getConnection(host,username,password, FTP.DEFAULT_PORT);
	}
	
	
		
	public IFtpConnection getConnection(String host, String username, String password, int port)
	{
		// Built outside the pool with the same setup steps as the pool factory, but with the
		// caller's host, port and credentials.
		IFtpConnection con = new FtpConnection(ftpConfig);
		
		con.setControlEncoding(ftpConfig.getEncoding());
		con.connect(host, port, username, password);
		con.setDataConnectionMode(ftpConfig.getDataConnectionMode());
		con.changeFileTypeToBinary();
		con.setBufferSize(ftpConfig.getBufferSize());
		
		return con;	
	}
	
	public void close(IFtpConnection connection) 
	{
		try
		{
			// Hands a borrowed connection back to the pool instead of disconnecting it.
			pm.returnPooledObject(FTP_CONNECTION, connection);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new SystemException(e);
		}
		
	}	
	
	public int getActiveConnectionNumber()
	{
		return pm.getNumActive(FTP_CONNECTION);
	}
	
	public int getIdleConnectionNumber()
	{
		return pm.getNumIdle(FTP_CONNECTION);
	}
}
