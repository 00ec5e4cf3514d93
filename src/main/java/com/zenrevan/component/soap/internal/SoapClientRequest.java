/*
 * Builds the body of an outgoing SOAP request in a fixed layout: a request element in its own
 * namespace that holds a header element and a body element. The constructor creates that layout
 * and seeds the action, type and mode headers, so later setters overwrite existing header text.
 * Headers hold one value per tag name. Parameters are appended as repeated parameter elements,
 * each with a name attribute.
 */
package com.zenrevan.component.soap.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.soap.ISoapClientRequest;
import com.zenrevan.component.util.DomUtils;

import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

public class SoapClientRequest implements ISoapClientRequest {

	private SOAPMessage soapMsg = null;
	/**
	 * body and header point into the message tree, so writes through them change the message that
	 * getSoapMessage returns.
	 */
	private SOAPElement body = null;
	private SOAPElement header = null;

	public SoapClientRequest(SOAPMessage message) {
		soapMsg = message;
		try {
			SOAPPart sp = soapMsg.getSOAPPart();
			SOAPEnvelope envelop = sp.getEnvelope();
			Name name = envelop.createName("request", "request", "http://services.zenrevan.com/j2ee/base/request");
			SOAPElement requestElm = envelop.getBody().addChildElement(name);
			header = requestElm.addChildElement("header");
			body = requestElm.addChildElement("body");
		} catch (SOAPException e) {
			throw new SystemException(e);
		}

		// Seeds the action, type and mode headers so every request carries them, with type
		// defaulting to the standard request type.
		setAction("");
		setType(SoapRequest.SOAP_REQUEST_TYPE_STANDARD);
		setMode("");
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientRequest#setAction(String)
	 */
	public void setAction(String action) {
		setHeader("action", action);
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientRequest#setType(int)
	 */
	public void setType(int type) {
		setHeader("type", String.valueOf(type));
	}

	public void setMode(String mode) {
		setHeader("mode", mode);
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientRequest#setHeader(String, String)
	 */
	public void setHeader(String name, String value) {
		try {
			// An existing header of this name has its first child's value replaced, so setting it
			// again keeps one element. For example, setType(2) after construction rewrites the
			// type header's text to 2.
			SOAPElement headerElm = (SOAPElement)DomUtils.getElementByTagName(header, name);
			if (headerElm == null) {
				headerElm = header.addChildElement(name);
				headerElm.addTextNode(value);
			} else {
				headerElm.getFirstChild().setNodeValue(value);
			}
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientRequest#setParameter(String, String)
	 */
	public void setParameter(String name, String value) {
		try {
			// Each call appends a new parameter element, so setting the same name twice sends both
			// values.
			SOAPElement parameter = body.addChildElement("parameter");
			parameter.setAttribute("name", name);
			parameter.addTextNode(value);
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientRequest#setParameters(Map)
	 */
	public void setParameters(Map params) {
		// Keys and values are converted with toString, so a null value in the map throws
		// NullPointerException.
		Iterator keys = params.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next().toString();
			setParameter(key, params.get(key).toString());
		}
	}

	public SOAPMessage getSoapMessage() {
		return soapMsg;
	}

}
