/*
 * Client side: creates a blank SOAP request and posts it to a service URI.
 */
package com.zenrevan.component.soap;

public interface ISoapClientManagement {

	public ISoapClientRequest getRequest();
	public ISoapClientResponse callService(String uri, ISoapClientRequest request);

}
