/*
 * Creates and refreshes pooled FTP connections using the IFtpConfig looked up from the component
 * registry at construction. makeObject builds a connection and connects it, activateObject
 * re-checks it on each borrow and reconnects when it is disconnected or a NOOP fails, and
 * destroyObject closes it.
 */
package com.zenrevan.component.ftp.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ftp.IFtpConfig;
import com.zenrevan.component.ftp.IFtpConnection;
import com.zenrevan.component.pool.internal.BaseObjectFactory;

/**
 * <p> Ftp connection을 위한 PoolFactory 클래스</p>
 */
public class FtpConnectionPoolFactory extends BaseObjectFactory {

	private IFtpConfig ftpConfig;
	
	public FtpConnectionPoolFactory()
	{
		ftpConfig = (IFtpConfig)ComponentRegistry.lookup(IFtpConfig.class);
	}
	
	public String getName()
	{
		return "FtpConnection";
	}

	private void init(IFtpConnection ftpConnection) throws Exception
	{
		try
		{
			if(!ftpConnection.isConnected() || !ftpConnection.sendNoop())
			{
				configureFtpConnection(ftpConnection);
			}

		}
		catch(Exception e)
		{
			// If the check throws, the connection is closed and set up once more; a second failure
			// reaches the pool.
			ftpConnection.close();
			configureFtpConnection(ftpConnection);
		}
	}
	
	private void configureFtpConnection(IFtpConnection ftpConnection)
	{
		// The control encoding is set before connect; the file type is sent after login.
		ftpConnection.setControlEncoding(ftpConfig.getEncoding());
		ftpConnection.connect(ftpConfig.getHost(),ftpConfig.getPort(),ftpConfig.getUsername(),ftpConfig.getPassword());
		ftpConnection.setDataConnectionMode(ftpConfig.getDataConnectionMode());
		ftpConnection.changeFileTypeToBinary();
		ftpConnection.setBufferSize(ftpConfig.getBufferSize());		
	}
	
	public Object makeObject() throws Exception
	{
		IFtpConnection ftpConnection = new FtpConnection(ftpConfig);
		init(ftpConnection);
		return ftpConnection;
	}
	public void activateObject(Object ftpConnection) throws Exception
	{
		init((IFtpConnection)ftpConnection);
	}
	public void destroyObject(Object ftpConnection) throws Exception
	{
		((IFtpConnection)ftpConnection).close();
	}
	public void passivateObject(Object ftpConnection) throws Exception
	{
		
	}
	
	public boolean validateObject(Object ftp)
	{
	
		// Always true, so stale connections are caught only by the check in activateObject.
		return true;
	}
	

}
