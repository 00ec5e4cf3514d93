package com.zenrevan.component.soap.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.soap.ISoapResponse;
import com.zenrevan.component.util.DomUtils;
import com.zenrevan.framework.core.IOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.Document;

/**
 * SOAP Response
 * <p>
 * SOAP Response는 다음과 같습니다.
 * <p>
 * 
 * <pre>
 * 
 * {@code
 * 
 * <p>
 * &lt;SOAP-ENV:Envelope xmlns:SOAP-ENV="http://schemas.xmlsoap.org/soap/envelope/" SOAP-ENV:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
 * <p>
 * &lt;SOAP-ENV:Body>
 * <p>
 * &lt;m:GetLastTradePriceResponse xmlns:m="Some-URI">
 * <p>
 * &lt;Price>34.5&lt;/Price>
 * <p>
 * &lt;/m:GetLastTradePriceResponse>
 * <p>
 * &lt;/SOAP-ENV:Body>
 * <p>
 * &lt;/SOAP-ENV:Envelope>
 * 
 * <p>
 * </pre>
 * 
 * <strong> soap message builder 결과를 반환 합니다.</strong>
 * <p>
 * <p>
 */
public class SoapResponse implements ISoapResponse
{
	private SOAPBodyElement standardResponse = null;
	private JXPathContext pathContext = null;
	private List appedixes = null;

	/**
	 * Creates a new SoapResponse instance.
	 */
	public SoapResponse()
	{
		// The response element lives in the response namespace, and the header element is added as
		// its first child.
		standardResponse = new org.apache.axis.message.SOAPBodyElement("http://services.zenrevan.com/j2ee/base/response", "response");
		
		try
		{
			// addHeader reads the header as getFirstChild(), so no child may be inserted ahead of
			// it.
			standardResponse.addChildElement("header");
		}
		catch (SOAPException e)
		{
			throw new SystemException(e);
		}

		pathContext = JXPathContext.newContext(standardResponse);
		pathContext.registerNamespace("response", "response");
		// The defaults are code 1, the standard type 0 and an empty message. Because they already
		// exist, the setters overwrite them instead of adding elements.
		addHeader("code", "1");
		addHeader("type", String.valueOf(SoapRequest.SOAP_REQUEST_TYPE_STANDARD));
		addHeader("message", "");
	}

	/**
	 * Description: coder에 값 셋팅
	 * <br>
	 * @param code coder에 설정하는 값
	 * @see com.zenrevan.component.soap.ISoapResponse#setCode(java.lang.String)
	 */
	public void setCode(String code)
	{
		addHeader("code", code);
	}

	/**
	 * Description: message에 값 셋팅
	 * <br>
	 * @param message message에 설정하는 값
	 * @see com.zenrevan.component.soap.ISoapResponse#setMessage(java.lang.String)
	 */
	public void setMessage(String message)
	{
		addHeader("message", message);
	}

	/**
	 * Description:  type에 값 셋팅
	 * <br>
	 * @param responseType type에 설정하는 값
	 * @see com.zenrevan.component.soap.ISoapResponse#setResponseType(int)
	 */
	public void setResponseType(int responseType)
	{
		addHeader("type", String.valueOf(responseType));
	}

	/**
	 * Description:  SOAP Envelop에 추가 Header 값 설정
	 * <br>
	 * @param name Field Name
	 * @param value Field Value
	 * @see com.zenrevan.component.soap.ISoapResponse#addHeader(java.lang.String, java.lang.String)
	 */
	public void addHeader(String name, String value)
	{
		SOAPElement header = (SOAPElement) standardResponse.getFirstChild();

		try
		{
			// The lookup is by tag name inside the header, so a name is stored at most once
			// through this method.
			SOAPElement soapHeader = (SOAPElement) DomUtils.getElementByTagName(header, name);

			if (soapHeader == null)
			{
				soapHeader = header.addChildElement(name);
				soapHeader.addTextNode(value);
			}
			else
			{
				// An existing header element is updated through its first child, which addTextNode
				// created when the element was made.
				soapHeader.getFirstChild().setNodeValue(value);
			}
		}
		catch (SOAPException e)
		{
			throw new SystemException(e);
		}
	}

	/**
	 * Description:  추가적인 SOAP Body Element를 더한다.
	 * <br>
	 * @param bodyElement SOAP Body Element
	 * @see com.zenrevan.component.soap.ISoapResponse#addBodyElement(javax.xml.soap.SOAPBodyElement)
	 */
	public void addBodyElement(SOAPBodyElement bodyElement)
	{
		// The list is created on first use, so null means nothing extra was added.
		if (appedixes == null)
		{
			appedixes = new ArrayList();
		}

		appedixes.add(bodyElement);
	}

	/**
	 * Description:	추가적인 Document를 더한다.
	 * <br>
	 * @param bodyElement Body에 추가할 Document
	 * @see com.zenrevan.component.soap.ISoapResponse#addBodyElement(org.w3c.dom.Document)
	 */
	public void addBodyElement(Document bodyElement)
	{
		if (appedixes == null)
		{
			appedixes = new ArrayList();
		}

		appedixes.add(bodyElement);
	}

	/**
	 * Description:  추가적인 SOAP Header Element를 더한다.
	 * <br>
	 * @param headerElement SOAP Header Element
	 * @see com.zenrevan.component.soap.ISoapResponse#addHeaderElement(javax.xml.soap.SOAPHeaderElement)
	 */
	public void addHeaderElement(SOAPHeaderElement headerElement)
	{
		// Header elements share the list with body additions, and response() sorts them by type.
		if (appedixes == null)
		{
			appedixes = new ArrayList();
		}

		appedixes.add(headerElement);
	}

	/**
	 * Description: 응답 정보를 기록
	 * <br>
	 * @param output 응답정보를 기록할 {@link IOutput}
	 * @throws Exception
	 * @see com.zenrevan.component.soap.ISoapResponse#response(com.zenrevan.framework.core.IOutput)
	 */
	public void response(IOutput output) throws Exception
	{
		// The output must adapt to SOAPEnvelope.
		SOAPEnvelope response = (SOAPEnvelope) output.getAdapter(SOAPEnvelope.class);

		SOAPBody responseBody = response.getBody();

		// The standard response is always added before any extra element, so it is the first body
		// child written here.
		responseBody.addChildElement(standardResponse);

		if (appedixes != null)
		{
			Iterator p = appedixes.iterator();

			while (p.hasNext())
			{
				Object appendix = p.next();

				// SOAPHeaderElement is tested first, so such an element goes to the envelope
				// header. Items keep the order in which they were added.
				if (appendix instanceof SOAPHeaderElement)
				{
					response.getHeader().addChildElement((SOAPElement) appendix);
				}
				else if (appendix instanceof SOAPBodyElement)
				{
					response.getBody().addChildElement((SOAPElement) appendix);
				}
				else if (appendix instanceof Document)
				{
					response.getBody().addDocument((Document) appendix);
				}
			}
		}
	}

}
