/*
 * Page handler for message records: onLoad puts either a paged message list or a single message
 * into the request, and create, update and delete pass request data to named SQL statements
 * through the inherited Behind helpers. onLoad picks its branch from the request path and
 * parameters, and create and update then forward to MessageList.jsp.
 */
package com.zenrevan.aladdin.message;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Map;

public class MessageBehind extends Behind
{
    public IResponse onLoad(IRequest request) throws Exception
    {
        // A path ending in List.jsp takes precedence, so p_id is read only on other pages; if
        // neither case applies, no request object is added.
        if (request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("messages", getPageList("aladdin.message.getMessages", request.getMap(), request.getPageNo()));
        }
        else if (request.hasParameter("p_id")) { 
            String msgId = request.getStringParam("p_id");
            Map message = (Map)getItem("aladdin.message.getMessage", msgId);
            request.addRequestObject("message", message);
        }
        
        return null;
    }
    
    public IResponse create(IRequest request)
    {
        createObject("aladdin.message.createMessage", AladdinUtils.getAuditableMap(request));
        
        return forward("MessageList.jsp");
    }
    
    public IResponse update(IRequest request)
    {
        createObject("aladdin.message.updateMessage", AladdinUtils.getAuditableMap(request));
        return forward("MessageList.jsp");
    }
    
    public void delete(IRequest request) 
    {
        String[] keys = request.getStringParams("id");
        // The null check in the loop condition makes a missing id parameter do nothing. An id
        // starting with SKCC stops the loop with an exception, but ids earlier in the array have
        // already been deleted by then.
        for (int i = 0; keys != null && i < keys.length; i++) {
            if (keys[i].startsWith("SKCC")) throw new IllegalArgumentException("SKCC_1007");
            deleteObject("aladdin.message.deleteMessage", keys[i]);
        }
    }
}
