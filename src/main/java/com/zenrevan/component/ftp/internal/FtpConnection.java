/*
 * Wraps a commons-net FTPClient behind IFtpConnection and turns IOException and failed replies
 * into SystemException. Transfer and delete methods check the final reply code through
 * processException, which throws FtpException for any reply outside 200-299; the surrounding catch
 * then rewraps it. Calls follow the FTP session order: connect and log in, then set data mode and
 * file type, then transfer. A stream from getRemoteFileStream must be closed and
 * completePendingCommand called before the next command. Directory helpers use name listings to
 * decide whether a path exists before creating it.
 */
package com.zenrevan.component.ftp.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.ftp.IFtpConfig;
import com.zenrevan.component.ftp.IFtpConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;

/**
 * <p> ftp 접속에 필요한 인터페이스를 제공하는 클래스 </p>
 */


public class FtpConnection implements IFtpConnection {
	private Log log;

	/**
	 * The one client every method drives; its connection, working directory and transfer settings
	 * carry over between calls.
	 */
	private FTPClient ftp;
	
	

	public FtpConnection()
	{
		log = LogFactory.getLog(FtpConnection.class);
		ftp = new FTPClient();
	}
	
	/**
	 * Picks the listing parser from the server type: NT in any case selects WINDOWS, and anything
	 * else, null included, selects UNIX. Host, login and transfer settings are applied later by
	 * connect and the setters.
	 */
	public FtpConnection(IFtpConfig ftpConfig)
	{
		log = LogFactory.getLog(FtpConnection.class);
		ftp = new FTPClient();
		FTPClientConfig conf = null;
		if("NT".equalsIgnoreCase(ftpConfig.getServerType())) //Windows Ftp Server
			conf = new FTPClientConfig("WINDOWS");
		else
			conf = new FTPClientConfig("UNIX");
		
		
        conf.setServerLanguageCode("ko");
		ftp.configure(conf);
		
	}
	
	/**
	 * An IOException becomes a SystemException rather than a false result, so the pool factory's
	 * liveness check falls into its catch branch.
	 */
	public boolean sendNoop()
	{
		 try {
		 	return ftp.sendNoOp();
		 }
		 catch(IOException ex)
		 {
		 	throw new SystemException("FTP_421");
		 }
		
	}
	
	/**
	 * The boolean from storeFile is ignored; success is judged from the final reply code, so a
	 * failed reply raises FtpException, which the catch rewraps.
	 */
	public void put(String remotePath, InputStream local)
	{
		try
		{
			ftp.storeFile(remotePath,local);
			String replyString = ftp.getReplyString();
			if(log.isDebugEnabled())
				log.debug("Server Reply String : " + replyString);
			processException(ftp.getReplyCode(), replyString);
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
		
	public void put(String remotePath, File local)
	{

		try
		{
			// The stream is closed in finally whether the upload succeeds or throws.
			InputStream in  = new FileInputStream(local);
			try
			{
				put(remotePath, in);
			}
			finally
			{
				in.close();
			}
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public void put(String remoteDir, File[] files)
	{
		try
		{
			// A null or empty array uploads nothing. Each file lands under remoteDir by its own
			// name, e.g. /up and a.txt give /up/a.txt; the first failure stops the loop, and files
			// already sent stay on the server.
			if(files==null|| files.length==0)
				return;
			for(int i=0; i< files.length; i++)
			{
				String remotePath = remoteDir + "/" + files[i].getName();
				put(remotePath, files[i]);	
			}			
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public void get(String remotePath, OutputStream output)
	{

		try
		{
						
			// The SystemException thrown here is caught just below like any other failure.
			if(! ftp.retrieveFile(remotePath, output))
			{
				throw new SystemException("Error while Tranferring The File!");			
			}
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
				// Reply 150 means a transfer was started and left open, so completePendingCommand
				// reads its closing reply before rethrowing, keeping the control connection in
				// step.
				int result = ftp.getReplyCode();
				if(result==FTPReply.FILE_STATUS_OK)
				{
					if(! ftp.completePendingCommand())
						log.fatal("Error : "+ftp.getReplyString());				
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
						
			throw new SystemException(e);
		}
	}
	
	/**
	 * Reads the final reply of a transfer begun by getRemoteFileStream and must follow closing
	 * that stream; a false result becomes FtpException, then SystemException.
	 */
	public void completePendingCommand()
	{
		try
		{
			if(! ftp.completePendingCommand())
				throw new FtpException("File Transafer Failed!");
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public InputStream getRemoteFileStream(String remotePath)
	{
		try
		{
			// A null stream means the transfer did not start, and the reply code then decides
			// whether processException throws.
			InputStream in = ftp.retrieveFileStream(remotePath);
			if(in == null)
				processException(ftp.getReplyCode(), "File does not Exist!");
			return in;
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public void delete(String remoteFile)
	{
		try
		{
			// The result of deleteFile is ignored; the reply code checked by processException
			// decides failure.
			ftp.deleteFile(remoteFile);
			if(log.isDebugEnabled())
				log.debug("Deleting From Ftp : " + remoteFile);
			processException(ftp.getReplyCode(), ftp.getReplyString());
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}		
	}
	
	public void rmdir(String remoteDirectory)
	{
		try
		{
			if(!ftp.removeDirectory(remoteDirectory))
				throw new SystemException("Cannot Remove Directory "+remoteDirectory);
			if(log.isDebugEnabled())
				log.debug("removeDirectory From Ftp : " + remoteDirectory);
		}catch(IOException e)
		{
			throw new SystemException(e);
		}
		
	}
	
	
	/**
	 * Disconnects only when connected and swallows every exception, so closing twice or closing a
	 * dead connection is silent.
	 */
	public void close()
	{
		try
		{
			if(ftp.isConnected())
			{
				if(log.isDebugEnabled())
					log.debug("Disconnecting From : "+ftp.getRemoteAddress().toString());
	            ftp.disconnect();

			}
		}
		catch(Exception e)
		{
		}
	}
	
	public boolean isConnected()
	{
		return ftp.isConnected();
	}
			
	public void changeToParentDirectory() 
	{
		try
		{
			ftp.changeToParentDirectory();
		}catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public void sendCommand(String command, String args)
	{
		try
		{
			ftp.sendCommand(command, args);
		}catch(Exception e)
		{
			throw new SystemException(e);
		}
	}

	public void rename(String from, String to)
	{
		try
		{
			to = to.replace('\\','/');
			// Parent directory without the leading slash and with a trailing slash, e.g.
			// "\out\2\x.dat" becomes "/out/2/x.dat" and then "out/2/"; a bare name has none.
			String path = to.substring(to.startsWith("/") ? 1 : 0,to.lastIndexOf("/")+1);
			// A missing parent directory is created before renaming; a bare name gives an empty
			// parent and skips the check.
			if(path.length() > 0 && ! isExist(path))
				makeDirectory(path);
			if(! ftp.rename(from,to))
				throw new FtpException("Cannot Rename File From "+from+"To "+to);	
		}catch(Exception e)
		{
			throw new SystemException(e);	
		}
		
	}


	public void move(String from, String to)
	{
		try
		{		
			to = to.replace('\\','/');
			// As in rename, the parent loses its leading slash, so makeDirectory receives a
			// relative path such as out/2/.
			String path = to.substring(to.startsWith("/") ? 1 : 0,to.lastIndexOf("/")+1);
			if(path.length() > 0 && ! isExist(path))
				makeDirectory(path);
			if(!ftp.rename(from,to))
				throw new FtpException("Cannot Rename File From "+from+"To "+to);	
		}catch(Exception e)
		{
			throw new SystemException(e);	
		}
	}

	
	/**
	 * A reply outside 200-299 after connecting disconnects and returns without throwing, leaving
	 * isConnected false; a rejected login becomes FtpException and is rewrapped by the last catch.
	 */
	public void connect(String host, int port, String username, String password)
	{	
		try {
            ftp.connect(host, port);
            if(log.isDebugEnabled())
            	log.debug(ftp.getReplyString());
            // After connection attempt, you should check the reply code to verify
            // success.
            int reply = ftp.getReplyCode();

            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                log.error("Ftp Refused Connection");
                return;
            }
            else{
            	if(!ftp.login(username, password))
            		throw new FtpException("Login Failed!");
            }
            if(log.isDebugEnabled())
            	log.debug(ftp.getReplyString());
        } catch (FTPConnectionClosedException ie) {
        	// A connection closed by the server surfaces as a SystemException that carries only
        	// its message.
        	log.error("Ftp Connection Failed!");
        	throw new SystemException(ie.getMessage());
        } catch (Exception e) {
			e.printStackTrace();
            throw new SystemException(e);

        } 		
	}	
	
	public void setActiveMode()  
	{
		try
		{
		ftp.enterLocalActiveMode();
		}catch(Exception e)
		{
			throw new SystemException();
		}
	}
		

	public void changeWorkingDirectory(String dirName) 
	{
		try
		{
		if(!ftp.changeWorkingDirectory(dirName))
			throw new FtpException("Cannot Change Working Directory To "+dirName);
		}catch(Exception e)
		{
			throw new SystemException();	
		}
	}
	
    public boolean isExist(String remoteName)
    {
    	try
    	{
    		// Any name whose listing comes back null or empty counts as absent.
    		String[] fileNames = ftp.listNames(remoteName);
    		
    		if(fileNames ==null || fileNames.length ==0)
    			return false;
    		return true;
        }
		catch(Exception e){
			e.printStackTrace();
			throw new SystemException(e);
		}
    }
	
	public void makeDirectory(String dirName)
	{
		if(isExist(dirName))
			return;
			
		try
		{
			String[] dirs = dirName.split("/");  
			int length = dirs.length;			 
			// Absolute paths of two or more levels are made one level at a time: /a/b splits into
			// "", a and b, so MKD is sent for /, /a/ and /a/b/. Each MKD result is ignored, so
			// levels that already exist do not stop the loop.
			if(dirName.startsWith("/") && length-1 >= 2)   // absolute Path             
			{
				String dir = "";
				for(int i=0;  i< dirs.length; i++)
				{
					dir = dir + dirs[i] + "/";
					ftp.makeDirectory(dir);
				}
				if(log.isDebugEnabled())
					log.debug("making Directory : "+dirName);
			}
			else
			{
				// Relative or single-level paths get a single MKD.
				ftp.makeDirectory(dirName);
				if(log.isDebugEnabled())
					log.debug("making Directory : "+dirName);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			throw new SystemException(e);
		}
	}
	
	public String[] listNames()
	{
		try
		{
		    return ftp.listNames();
		}catch(Exception e){
			throw new SystemException(e);
		}
		
    }
    
	public String[] listNames(String path)
	{
		try
		{
		    String[] files = ftp.listNames(path);
		    if(log.isDebugEnabled())
		    	log.debug(ftp.getReplyString());
		    return files;
		}catch(Exception e){
			throw new SystemException(e);
		}
		
    }

	public String getControlEncoding()
	{
		return ftp.getControlEncoding();
	}
	
	public void setControlEncoding(String encoding)
	{
		ftp.setControlEncoding(encoding);
	}
	
	
	public String getDataConnectionMode()
	{
	
		int result =ftp.getDataConnectionMode();
		
		if(result == FTPClient.ACTIVE_LOCAL_DATA_CONNECTION_MODE)
			return "ACTIVE_LOCAL_DATA_CONNECTION_MODE";
		if(result == FTPClient.ACTIVE_REMOTE_DATA_CONNECTION_MODE)
			return "ACTIVE_REMOTE_DATA_CONNECTION_MODE";
		if(result == FTPClient.PASSIVE_LOCAL_DATA_CONNECTION_MODE)
			return "PASSIVE_LOCAL_DATA_CONNECTION_MODE";
		if(result == FTPClient.PASSIVE_REMOTE_DATA_CONNECTION_MODE)
			return "PASSIVE_REMOTE_DATA_CONNECTION_MODE";
			
		// Reached when the client's mode matches none of the four constants.
		return "UNKNOWN";
	}
	
	public void setDataConnectionMode(String connectionMode)
	{
		// ACTIVE in any case selects local active mode; any other value, null included, selects
		// local passive mode.
		if("ACTIVE".equalsIgnoreCase(connectionMode))
			ftp.enterLocalActiveMode();
		else
			ftp.enterLocalPassiveMode();
	}
	
	public void changeFileTypeToBinary() 
	{
		try
		{
		ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
		}catch(Exception e)
		{
			throw new SystemException();
		}
	}
	public void changeFileTypeToAscii() 
	{
		try
		{
		ftp.setFileType(FTPClient.ASCII_FILE_TYPE);
		}catch(Exception e)
		{
			throw new SystemException();
		}
	}

	public String pwd() 
	{
		try
		{
			return ftp.printWorkingDirectory();
		}
		catch(IOException ex)
		{
			throw new SystemException(ex);
		}
	}
	
	public String getStatus()
	{
		try
		{
			return ftp.getStatus();
		}
		catch(Exception e)
		{
			throw new SystemException(e);
		}
	}
	
	public int getBufferSize()
	{
		return ftp.getBufferSize();
	}
	
	public void setBufferSize(int size)
	{
		ftp.setBufferSize(size);
	}

    private void processException(int replyCode, String message) throws FtpException
    {
        // Logs the reply code and throws FtpException with the given message; the callers' catch
        // blocks turn it into SystemException.
        if(!FTPReply.isPositiveCompletion(replyCode)) {
            log.fatal(message  +" Ftp 명령어 처리중 에러가 발생 했습니다. Error Code : " +replyCode);
            throw new FtpException(message);
        }
    }
	

}
