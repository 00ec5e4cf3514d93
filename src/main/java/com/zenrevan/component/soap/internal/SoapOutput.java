/*
 * Output target for the framework when a request arrives over SOAP. It keeps only the response
 * envelope and exposes it through getAdapter. Only plain write is supported: downloads, forwards,
 * includes, redirects and typed writes throw UnsupportedOperationException.
 */
package com.zenrevan.component.soap.internal;

import com.zenrevan.framework.core.IOutput;

import javax.xml.soap.SOAPEnvelope;

public class SoapOutput implements IOutput {

    private SOAPEnvelope responseEnvelop;

    /**
     * The request envelope is ignored, and only the response envelope is kept.
     */
    public SoapOutput(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop) {
        this.responseEnvelop = responseEnvelop;
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#downloadFile(String)
     */
    public void downloadFile(String filePath) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#forward(String)
     */
    public void forward(String path) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#include(String)
     */
    public void include(String path) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#sendRedirect(String)
     */
    public void sendRedirect(String path) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#write(String)
     */
    public void write(String content) throws Exception {
        // Plain text is sent by wrapping it as the message of a new SoapResponse and having that
        // response render to this output.
        SoapResponse response = new SoapResponse();
        response.setMessage(content);
        response.response(this);
    }

    /**
     * @see com.zenrevan.framework.core.IOutput#write(String, String)
     */
    public void write(String content, String contentType) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.zenrevan.base.IAdaptable#getAdapter(Class)
     */
    public Object getAdapter(Class adapter) {
        // Only SOAPEnvelope is supported, and any other class yields null.
        if (adapter == SOAPEnvelope.class)
            return responseEnvelop;
        else
            return null;
    }
}
