/*
 * Stateless factory that returns a new SoapRequest, SoapOutput or SoapResponse on every call.
 * getRequest and getOutput pass both envelopes through unchanged.
 */
package com.zenrevan.component.soap.internal;

import com.zenrevan.component.soap.ISoapFactoryManagement;
import com.zenrevan.component.soap.ISoapResponse;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IRequest;

import javax.xml.soap.SOAPEnvelope;

public class SoapFactoryManagement implements ISoapFactoryManagement {

    public SoapFactoryManagement() {

    }

    public IRequest getRequest(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop) {
        return new SoapRequest(requestEnvelop, responseEnvelop);
    }

    public IOutput getOutput(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop) {
        return new SoapOutput(requestEnvelop, responseEnvelop);
    }

	/**
	 * Returns a new empty response each time, which AxisSoapController fills in for error replies.
	 */
	public ISoapResponse getResponse() {
		return new SoapResponse();
	}

}
