/*
 * Axis service endpoint that routes a SOAP call through the action framework. init looks up the
 * action, SOAP factory and message components in the registry, so it must run before process.
 * process wraps the two envelopes as a framework request and output, runs the action and writes
 * its response. If anything fails, it writes a SOAP error response instead.
 */
package com.zenrevan.component.soap;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.framework.action.IActionManagement;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AxisSoapController implements ServiceLifecycle {

    private Log log = LogFactory.getLog(AxisSoapController.class);

    protected IActionManagement am;
    protected ISoapFactoryManagement sm;
    protected IMessageManagement mm;

    public void init(Object context) {
        am = (IActionManagement)ComponentRegistry.lookup(IActionManagement.class);
        sm = (ISoapFactoryManagement)ComponentRegistry.lookup(ISoapFactoryManagement.class, "com.zenrevan.component.ISoapFactoryManagement");
        mm = (IMessageManagement)ComponentRegistry.lookup(IMessageManagement.class);
    }

    public void destroy() {
    }

    public void process(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop) throws SOAPException {
        IOutput output = null;

        try {
            output = sm.getOutput(requestEnvelop, responseEnvelop);
            IRequest request = sm.getRequest(requestEnvelop, responseEnvelop);

            IResponse response = am.processAction(request);
            response.response(output);
        } catch (Throwable e) {
            log.error(e.getMessage(), e);

            try {
                ISoapResponse response = sm.getResponse();

                // The exception message is treated as a message key. If a text exists for that
                // key, the text is sent with the key as the code. Otherwise the raw message is
                // sent with code "0".
                String msg = mm.getMessage(e.getMessage());
                if (msg != null) {
                    response.setMessage(msg);
                    response.setCode(e.getMessage());
                } else {
                    response.setMessage(e.getMessage());
                    response.setCode("0");
                }
                response.response(output);
            } catch (Exception ee) {
                log.error(ee.getMessage(), ee);
                throw new SOAPException(ee);
            }
        }
    }
}
