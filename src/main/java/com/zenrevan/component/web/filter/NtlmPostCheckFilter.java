/*
 * Catches POST requests that carry an NTLM Authorization header whose decoded message has the
 * value 1 at byte offset 8. For these it replies at once with a 401 and a fixed NTLM challenge in
 * WWW-Authenticate, and the request is not passed on. Every other request, including non-HTTP
 * ones, goes down the chain unchanged.
 */
package com.zenrevan.component.web.filter;

import java.util.Base64;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class NtlmPostCheckFilter implements Filter {

    private Log log = LogFactory.getLog(NtlmPostCheckFilter.class);
	private FilterConfig config;

	public NtlmPostCheckFilter( ) {
		
	}
	
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		log.info(config.getFilterName() + " Filter created.");
	}
	
	public void destroy() {
		log.info(config.getFilterName() + " Filter destroyed.");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
		throws IOException, ServletException {
		
		// Stays true unless the challenge is sent, so exactly one outcome happens: either the
		// chain runs or the direct reply is sent.
		boolean pass = true;
		
		if (request instanceof HttpServletRequest) {
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			
			// Only POST is checked, so GET and other methods pass straight through.
			if (httpRequest.getMethod().equals("POST")) {
			
			    String auth = httpRequest.getHeader("Authorization");
			    if (auth != null && auth.startsWith("NTLM ")) {
			        // substring(5) drops the "NTLM " prefix, and the MIME decoder ignores line
			        // breaks and other characters outside the Base64 alphabet.
			        byte[] msg = Base64.getMimeDecoder().decode(auth.substring(5));
			        // NTLM type 1 message: answer with a type 2 challenge instead of passing the POST on
			        if (msg[8] == 1) {
				        HttpServletResponse httpResponse = (HttpServletResponse) response;
				        byte[] challenge=
				        {(byte) 'N', (byte) 'T', (byte) 'L', (byte) 'M',
				                        (byte) 'S', (byte) 'S', (byte) 'P', 0,
				                        (byte) 2, 0, 0, 0, 0, 0, 0, 0,
				                        (byte) 40, 0, 0, 0, (byte) 1, (byte) 130, 0, 0,
				                        0, (byte) 2, (byte) 2, (byte) 2, 0, 0, 0, 0,
				                        0, 0, 0, 0, 0, 0, 0, 0};
				        
						httpResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
						String value = new StringBuffer("NTLM ").append(Base64.getEncoder().encodeToString(challenge)).toString();
						httpResponse.setHeader("WWW-Authenticate", value.replaceAll("\n", ""));
						// Flushing commits the status and header, so the client receives the
						// challenge even though the chain is skipped.
						httpResponse.flushBuffer();
						pass = false;
			        } 
			    } 
			
			}
			
		} 
		
		if (pass) {
			chain.doFilter(request, response);
		}
	}
	
}
