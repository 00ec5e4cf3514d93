/*
 * Client for calling SOAP services through Axis. getRequest creates an empty message with the Axis
 * message factory and wraps it in SoapClientRequest, which lays out the request skeleton.
 * callService sends that message synchronously to the URI over a new connection and wraps the
 * reply in SoapClientResponse. SOAP failures in either step are rethrown as SystemException.
 */
package com.zenrevan.component.soap.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.soap.ISoapClientManagement;
import com.zenrevan.component.soap.ISoapClientRequest;
import com.zenrevan.component.soap.ISoapClientResponse;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.soap.MessageFactoryImpl;
import org.apache.axis.soap.SOAPConnectionFactoryImpl;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoapClientManagement implements ISoapClientManagement {

	private Log log = LogFactory.getLog(SoapClientManagement.class);

	public SoapClientManagement() {

	}

	public ISoapClientRequest getRequest() {
		try {
			MessageFactory mf = new MessageFactoryImpl();
			SOAPMessage smsg = mf.createMessage();
			return new SoapClientRequest(smsg);
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
	}

	public ISoapClientResponse callService(String uri, ISoapClientRequest request) {
		try {
			SOAPConnectionFactory fac = new SOAPConnectionFactoryImpl();
			SOAPConnection conn = fac.createConnection();

			// The debug guard means the request envelope is fetched and logged only when debug
			// logging is enabled.
			if (log.isDebugEnabled()) {
				log.debug(request.getSoapMessage().getSOAPPart().getEnvelope());
			}

			// conn.call sends the message and blocks until the reply arrives.
			SOAPMessage response = conn.call(request.getSoapMessage(), uri);

			if (log.isDebugEnabled()) {
				log.debug(response.getSOAPPart().getEnvelope());
			}
			
			return new SoapClientResponse(response);
		} catch (SOAPException e) {
			throw new SystemException(e);
		}
	}

}
