/*
 * Framework response that carries a SOAP reply: a code, a response type and a message, plus extra
 * header entries and body elements given as SOAP elements or DOM documents.
 */
package com.zenrevan.component.soap;

import com.zenrevan.framework.core.IResponse;

import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPHeaderElement;

import org.w3c.dom.Document;

public interface ISoapResponse extends IResponse {

	void setCode(String code);
	
	void setResponseType(int type);

	void setMessage(String message);

	void addHeader(String key, String value);
	void addHeaderElement(SOAPHeaderElement e);

	void addBodyElement(SOAPBodyElement e);
	void addBodyElement(Document node);
	
}
