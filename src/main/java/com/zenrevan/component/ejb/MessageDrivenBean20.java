/*
 * Base for message-driven beans that keeps the context the container supplies in ctx for
 * subclasses, does nothing on removal and leaves onMessage to subclasses.
 */
package com.zenrevan.component.ejb;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.MessageListener;

public abstract class MessageDrivenBean20 extends EnterpriseJavaBean20 implements MessageDrivenBean, MessageListener {
	
	protected MessageDrivenContext ctx;

	public void setMessageDrivenContext(MessageDrivenContext ctx) throws EJBException {
		this.ctx = ctx;
	}

	public void ejbRemove() throws EJBException {
	}

}
