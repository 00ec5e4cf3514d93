/*
 * Read view of a SOAP service reply: its code, type, message, named headers and body elements,
 * adaptable to the raw message.
 */
package com.zenrevan.component.soap;

import com.zenrevan.base.IAdaptable;

import java.util.List;

public interface ISoapClientResponse extends IAdaptable {

    public String getCode();

    public int getResponseType();

    public String getMessage();

    public String getHeader(String key);

    public List getBodyElements(String namespace, String name);

}
