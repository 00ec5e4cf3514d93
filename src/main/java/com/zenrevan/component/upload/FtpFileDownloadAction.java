/*
 * Streams a file from an FTP server to the HTTP client as an attachment. The constructor reads the
 * FTP root directory, the default encoding and the file-name encoding switch from configuration.
 * execute joins the root with the request's file parameter, rejects dot-slash sequences, and
 * returns an IResponse whose response method does the transfer later. That callback takes a
 * connection from the lazily looked-up IFtpManagement, sets the download headers and copies the
 * remote file into the servlet output stream, closing the connection in a finally block.
 */
package com.zenrevan.component.upload;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.ftp.IFtpConnection;
import com.zenrevan.component.ftp.IFtpManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * Program Name : FtpFileDownloadAction<br/>
 * Description : Ftp의 저장된 파일을 다운로드 받을 때 사용하는 기본 액션클래스이다.<br/><br/>
 */
public class FtpFileDownloadAction extends FileDownloadAction {
	
	/** 
	 * 다운로드시 파일이름을 URLEncoding 할지를 결정한다. 
	 *  */
	protected boolean needFileNameEncoding = true;
	
	/** 업로드된 파일에 대한 root 디렉토리  */
	protected String ftpRootDirectory;
	
	/** 기본 인코딩 */
	protected String defaultEncoding;
	
	/**
	 * 생성자. 설정 파라미터를 읽어 초기화한다.
	 */
    public FtpFileDownloadAction() {
	    IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
		needFileNameEncoding = pm.getBoolean("component.output.needFileNameEncoding");
		ftpRootDirectory = pm.getString("component.ftp.baseDirectory");
		defaultEncoding = pm.getString("framework.config.defaultEncoding");
    }

    /** IFtpManagement */
	private IFtpManagement fm;
	
	/**
	 * @return fm fm
	 */
	public IFtpManagement getFtpManagement() {
	    // Looked up on first use; response relies on this call having set fm before it closes the
	    // connection.
	    if (null == fm) {
	        fm = (IFtpManagement) ComponentRegistry.lookup(IFtpManagement.class);
	    }

		return fm;
	}

	/*
	 * Ftp에 저장된 파일을 응답 스트림으로 내려보낸다.
	 */
	public IResponse execute(final IRequest request) throws Exception {
		String requestedPath = new StringBuffer().append(ftpRootDirectory).append(request.getStringParam(FILE_PARAMETER)).toString();
		
		// Rejects any path where one or more dots come before a slash or backslash, e.g. "a/../b"
		// or "x./y"; (?s) lets the match span newlines.
		if (requestedPath.matches("(?s).*[.]+[/\\\\].*")) {
			throw new SystemException(mm.getMessage("SKCC_1020"));
		}
		
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				IFtpConnection con = null;
				String filePath = new StringBuffer().append(ftpRootDirectory).append(request.getStringParam(FILE_PARAMETER)).toString();
				// The connection is taken before the try, so the finally only closes a connection
				// that was actually obtained.
				con = getFtpManagement().getConnection();
				try {
					HttpServletResponse res = (HttpServletResponse) out.getAdapter(HttpServletResponse.class);
		
					// Clears anything already buffered so the body holds only the file bytes.
					res.resetBuffer();
					res.setContentType("application/octet-stream");
					// Keeps the text after the last slash, e.g. "/ftp/docs/a.pdf" gives "a.pdf"; a
					// path with no slash keeps the whole string.
					String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
					HttpServletRequest req = (HttpServletRequest) request.getAdapter(HttpServletRequest.class);
					
					/* 파일이름 URLEncoding 부분*/
					String agent = req.getHeader("User-Agent");
					// Gives -1 when the header is missing or lacks "Firefox", and -1 selects URL
					// encoding below.
					int agentFlag = (agent == null) ? -1 : agent.indexOf("Firefox");
					if (needFileNameEncoding) {
						if (agentFlag == -1) { // 파이어폭스 브라우저가 아닌 경우
							name = URLEncoder.encode(name, defaultEncoding);
						} else { // 파이어폭스의 경우
							// For Firefox, the name's platform-default bytes are reread as
							// ISO-8859-1, so the header carries those bytes one char per byte.
							name = new String(name.getBytes(), "8859_1");
						}
					} else {
						// With the switch off, only non-Firefox agents still get URL encoding, and
						// Firefox gets the name unchanged.
						if (agentFlag == -1) { // 파이어폭스 브라우저가 아닌 경우
							name = URLEncoder.encode(name, defaultEncoding);
						}
					}
					res.setHeader("content-disposition", new StringBuffer().append("attachment; filename=\"").append(name).append("\"").toString());
					OutputStream stream = res.getOutputStream();
					// The path is converted with the connection's control encoding just before the
					// transfer, after the header file name was already taken from it.
					filePath = StringUtils.decodeCharset(filePath, con.getControlEncoding());
					con.get(filePath, stream);
					stream.flush();
				} finally {
					fm.close(con);
				}
			}
		};
	}

}
