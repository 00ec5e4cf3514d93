/*
 * Reads a SOAP service reply. The constructor finds the first response element in the response
 * namespace inside the body and roots a JXPath context there. Header values are read as
 * response:header/response:<key> paths, and code, type and message are simply named headers. Body
 * elements can be fetched by name, either among the direct children of the body or anywhere in the
 * body for a given namespace.
 */
package com.zenrevan.component.soap.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.soap.ISoapClientResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.NodeList;

public class SoapClientResponse implements ISoapClientResponse {

	private JXPathContext pathContext;
	private SOAPMessage resMessage;

	public SoapClientResponse(SOAPMessage response) {
		this.resMessage = response;
		try {
			pathContext = JXPathContext.newContext(
				resMessage.getSOAPBody().getElementsByTagNameNS("http://services.zenrevan.com/j2ee/base/response", "response").item(0)
			);
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
		// The prefix registered here must match the prefix used in the header paths that getHeader
		// builds.
		pathContext.registerNamespace("response", "http://services.zenrevan.com/j2ee/base/response");
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientResponse#getCode()
	 */
	public String getCode() {
		return getHeader("code");
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientResponse#getResponseType()
	 */
	public int getResponseType() {
		// The type header is parsed as an integer, so a missing or non-numeric type header throws
		// NumberFormatException.
		return new Integer(getHeader("type")).intValue();
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientResponse#getMessage()
	 */
	public String getMessage() {
		return getHeader("message");
	}

	/**
	 * @see com.zenrevan.component.soap.ISoapClientResponse#getHeader(String)
	 */
	public String getHeader(String key) {
		try {
			// For example, getHeader("code") evaluates /response:header/response:code. Any lookup
			// failure returns null instead of an exception.
			return (String)pathContext.getValue(new StringBuffer("/response:header/response:").append(key).toString());
		} catch (Exception e) {
			return null;
		}
	}

	public List getBodyElements(String namespace, String name) {
		try {
			List result = new ArrayList();
			// Without a namespace, only direct children of the body are matched, by local name.
			// With a namespace, matches are searched at any depth in the body.
			if (namespace == null) {
				Iterator it = resMessage.getSOAPBody().getChildElements();
				while (it.hasNext()) {
					Object e = it.next();
					if (e instanceof SOAPElement && ((SOAPElement)e).getLocalName().equals(name))
						result.add(e);
				}
			} else {
				NodeList elms = resMessage.getSOAPBody().getElementsByTagNameNS(namespace, name);
				for (int i = 0; i < elms.getLength(); i++) {
					result.add(elms.item(i));
				}
			}
			return result;
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
	}

	public Object getAdapter(Class adapter) {
		if (adapter == SOAPMessage.class)
			return resMessage;
		else
			return null;
	}

}
