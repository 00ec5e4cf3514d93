/*
 * Creates the framework request and output that wrap an incoming SOAP request envelope and
 * response envelope, plus an empty SOAP response for building replies.
 */
package com.zenrevan.component.soap;

import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IRequest;

import javax.xml.soap.SOAPEnvelope;

public interface ISoapFactoryManagement {

    public IRequest getRequest(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop);

    public IOutput getOutput(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop);
    
    public ISoapResponse getResponse();

}
