/*
 * Base for responses whose work takes a long time: it first writes and flushes an HTML notice made
 * of a message and an image, then lets the subclass do its work in run() and writes the IResponse
 * that run() returns to the same output. The message and image path come from static components
 * looked up when the class loads.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public abstract class LongTimeResponse implements IResponse {
	protected String content;
	protected String imagePath;

	/**
	 * Being final fixes the order: the notice data is loaded before sendNotice reads it, and the
	 * notice is flushed before run() starts.
	 */
	public final void response(IOutput output) throws Exception {
		this.setOnLoadingInfo();
		this.sendNotice(output);
		this.run().response(output);
	}
	
	protected void sendNotice(IOutput output) throws IOException {
		HttpServletResponse httpResponse = (HttpServletResponse) output.getAdapter(HttpServletResponse.class);
		
		// The cast requires output to be an Output instance; its getContentType appends the
		// configured charset.
		httpResponse.setContentType(((Output) output).getContentType("text/html"));

		PrintWriter out = httpResponse.getWriter();
		StringBuffer sb = new StringBuffer("<html><body><center>");
		
		if(null != this.content) 
			sb.append(this.getContent());
		
		if(null != this.imagePath) 
			sb.append(this.getImage());
		
		// Pads with spaces to at least 230 characters; with no content or image, the 20-character
		// opening gets 18 blocks of 12 spaces, giving 236.
		while(sb.length() < 230) { 
			sb.append("            ");
		}

		out.write(sb.toString());
		// Flushing commits the response, so the notice is sent to the client before run() begins.
		httpResponse.flushBuffer();
	}
	
	protected abstract IResponse run() throws Exception;
	
	/**
	 * Overwrites content and imagePath on every response() call, so subclasses override this to
	 * change the notice.
	 */
	protected void setOnLoadingInfo() {
		this.content = mm.getMessage("SKCC_1025");
		this.imagePath = pm.getString("component.response.defaultImagePath");
	}
	
	protected String getContent() {
		return new StringBuffer().append(this.content).append("<br/>").toString();
	}
	
	protected String getImage() {
		return new StringBuffer().append("<img src=\"").append(this.imagePath).append("\"/>").toString();
	}

	static protected IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
	static protected IMessageManagement mm = (IMessageManagement) ComponentRegistry.lookup(IMessageManagement.class);
}
