/*
 * Builder for an outgoing SOAP request that sets the action, type, mode, named headers and
 * parameters on the underlying SOAP message.
 */
package com.zenrevan.component.soap;

import java.util.Map;

import javax.xml.soap.SOAPMessage;

public interface ISoapClientRequest {

	public void setAction(String action);

	public void setType(int type);
	public void setMode(String mode);

	public void setHeader(String name, String value);

	public void setParameter(String name, String value);
	public void setParameters(Map params);

	public SOAPMessage getSoapMessage();

}
