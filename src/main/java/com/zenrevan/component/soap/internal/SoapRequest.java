package com.zenrevan.component.soap.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.format.InFormattedMap;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.user.IUser;
import com.zenrevan.framework.core.IRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Node;

/**
 * SOAP Request
 * SOAP Body와 Attachment로 구성
 * <p>
 * SOAP Request는 다음과 같습니다.
 * 
 * <pre>
 * {@code
 * <p>
 * <?xml version = "1.0"?>
 * <p>
 * <SOAP-ENV:Envelope
 * xmlns:SOAP-ENV="http://schemas.xmlsoap.org/soap/envelope/" SOAP-ENV:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
 * <p>
 * <SOAP-ENV:Body>
 * <p>
 * <message xmlns="http://SomeURI">
 * <p>
 * <from>Gawain</from>
 * <p>
 * <to>Lancelot</to>
 * </p>
 * <p>
 * <body xmlns="http://someURI">
 * <p>
 * R.S.V.P.
 * </p>
 * </p>
 * </p>
 * <p>
 * <messageType>comment</messageType>
 * </p>
 * <p>
 * </message>
 * </p>
 * <p>
 * </SOAP-ENV:Body>
 * </p>
 * <p>
 * </SOAP-ENV:Envelope>
 * </p>
 * </p>
 * </pre>
 */
public class SoapRequest implements IRequest
{
	/**
	 * Standard RPC 타입
	 */
	public static final int SOAP_REQUEST_TYPE_STANDARD = 0;
	/**
	 * SOAP Element 타입
	 */
	public static final int SOAP_REQUEST_TYPE_SOAP_ELEMENT = 1;

	private SOAPEnvelope requestEnvelop;
	private Map params = new HashMap();
	private String actionPath;
	
	protected IBeanManagement bm;

	/**
	 * Creates a new SoapRequest instance.
	 * @param requestEnvelop {@link SOAPEnvelope} 요청정보
	 * @param responseEnvelop {@link SOAPEnvelope} 응답정보
	 */
	public SoapRequest(SOAPEnvelope requestEnvelop, SOAPEnvelope responseEnvelop)
	{

		// Looked up once per request; both getDomain overloads hand their maps to this bean
		// manager.
		bm = (IBeanManagement) ComponentRegistry.lookup(IBeanManagement.class);
		this.requestEnvelop = requestEnvelop;

		try
		{
			// The context root is the first element named request in this namespace inside the
			// body, and every path below is resolved against it.
			JXPathContext pathContext = JXPathContext.newContext(requestEnvelop.getBody().getElementsByTagNameNS("http://services.zenrevan.com/j2ee/base/request", "request").item(0));
			// The prefix must be registered before any path that uses request: is evaluated.
			pathContext.registerNamespace("request", "http://services.zenrevan.com/j2ee/base/request");
			// Lenient: a header without mode, type or action reads as null instead of throwing.
			pathContext.setLenient(true);

			// The // step matches parameter elements at any depth, not only direct children.
			Iterator p = pathContext.selectNodes("//request:parameter").iterator();

			while (p.hasNext())
			{
				SOAPElement parameterElement = (SOAPElement) p.next();

				String paramName = parameterElement.getAttribute("name");
				Node paramValueNode = parameterElement.getFirstChild();

				// A parameter with no child node, such as an empty element, is dropped, so
				// hasParameter returns false for that name.
				if (paramValueNode == null)
				{
					continue;
				}

				// Only the first child node is read, so a value split across several child nodes
				// keeps just its first part.
				String paramValue = paramValueNode.getNodeValue();

				// Repeated names build up in document order: two id parameters holding 3 and 7
				// give the list 3, 7.
				if (!params.containsKey(paramName))
				{
					params.put(paramName, new ArrayList());
				}

				((List) params.get(paramName)).add(paramValue);
			}

			// Each list is turned into a String[], and every getter casts to that type. Each list
			// got at least one add, so no array is empty.
			p = params.keySet().iterator();

			while (p.hasNext())
			{
				Object name = p.next();
				List paramValues = (List) params.get(name);
				String[] paramValue = new String[paramValues.size()];
				// Putting a new value under an existing key is not a structural change, so the key
				// iterator stays valid.
				params.put(name, paramValues.toArray(paramValue));
			}

			String mode = (String) pathContext.getValue("/request:header/request:mode");
			String type = (String) pathContext.getValue("/request:header/request:type");

			actionPath = (String) pathContext.getValue("/request:header/request:action");

			// These puts come after the client parameters, so they replace any client parameter
			// with the same name.
			params.put("j_ws_request", new String[] { "true" });
			// The type is stored even when the header has no type, and getStringParam then returns
			// null for this key.
			params.put("j_ws_request_type", new String[] { type });

			// An empty mode leaves any client-sent mode parameter in place. A non-empty mode
			// overrides it.
			if (StringUtils.isNotEmpty(mode))
			{
				params.put("mode", new String[] { mode });
			}
		}
		catch (SOAPException e)
		{
			// SOAPException is checked, so it is wrapped in the unchecked SystemException.
			throw new SystemException(e);
		}
	}

	/**
	 * Description:
	 * <br>
	 * @param actionPath
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#isFrom(java.lang.String)
	 */
	public boolean isFrom(String actionPath)
	{
		// This request has no user, session, request objects, uploads or messages. Those members
		// throw UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/**
	 * @return  action path를 반환
	 * @see com.zenrevan.framework.core.IRequest#getPath()
	 */
	public String getPath()
	{
		return actionPath;
	}

	/**
	 * Description:
	 * <br>
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getUser()
	 */
	public IUser getUser()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @return int 현재 page no
	 * @see com.zenrevan.framework.core.IRequest#getPageNo()
	 */
	public int getPageNo()
	{
		// A missing or empty pageNo gives 0, and non-numeric text throws NumberFormatException.
		return getIntParam("pageNo");
	}

	/**
	 * @param key 파라미터 명
	 * @return boolean 파라미터 키 존재 여부
	 * @see com.zenrevan.framework.core.IRequest#hasParameter(java.lang.String)
	 */
	public boolean hasParameter(String key)
	{
		return params.containsKey(key);
	}

	/**
	 * @param key 파라미터 명
	 * @return boolean 파라미터 boolean값
	 * @see com.zenrevan.framework.core.IRequest#getBooleanParam(java.lang.String)
	 */
	public boolean getBooleanParam(String key)
	{
		String value = getStringParam(key);

		if (value == null)
		{
			return false;
		}
		else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("1"))
		{
			return true;
		}

		return false;
	}

	/**
	 * @param key 파라미터 명
	 * @param defaultValue 기본값
	 * @return boolean 파라미터 boolean 값
	 * @see com.zenrevan.framework.core.IRequest#getBooleanParam(java.lang.String, boolean)
	 */
	public boolean getBooleanParam(String key, boolean defaultValue)
	{
		String value = getStringParam(key);

		if (value == null)
		{
			return defaultValue;
		}
		else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("1"))
		{
			return true;
		}

		return false;
	}

	/**
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getStringParam(java.lang.String)
	 */
	public String getStringParam(String key)
	{
		String[] args = (String[]) params.get(key);

		// Only the first value is returned: for id holding 3 and 7 this gives 3.
		return (args == null) ? null : args[0];
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getStringParam(java.lang.String, java.lang.String)
	 */
	public String getStringParam(String key, String defaultValue)
	{
		String value = getStringParam(key);

		if (value == null)
		{
			return defaultValue;
		}

		return value;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getStringParams(java.lang.String)
	 */
	public String[] getStringParams(String key)
	{
		return (String[]) params.get(key);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getStringParams(java.lang.String, java.lang.String[])
	 */
	public String[] getStringParams(String key, String[] defaultValue)
	{
		String[] value = getStringParams(key);

		if (value == null)
		{
			return defaultValue;
		}

		return value;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getIntParam(java.lang.String)
	 */
	public int getIntParam(String key)
	{
		String s = getStringParam(key);

		// Missing or empty gives 0, but other text, such as abc or a number with spaces around it,
		// throws NumberFormatException.
		if (isEmpty(s))
		{
			return 0;
		}

		return Integer.parseInt(s);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getIntParam(java.lang.String, int)
	 */
	public int getIntParam(String key, int defaultValue)
	{
		String s = getStringParam(key);

		// Missing, empty, non-numeric and out-of-range values, such as 3000000000, all give
		// defaultValue.
		if ((s == null) || isEmpty(s))
		{
			return defaultValue;
		}

		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getIntParams(java.lang.String)
	 */
	public int[] getIntParams(String key)
	{
		// A missing key gives an empty array. Every element must parse
		// as an int or NumberFormatException is thrown.
		String[] values = getStringParams(key);

		int[] returnValue = new int[values == null ? 0 : values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Integer.parseInt(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getIntParams(java.lang.String, int[])
	 */
	public int[] getIntParams(String key, int[] defaultValue)
	{
		String[] values = getStringParams(key);

		// The default covers only a missing key. A present but non-numeric element still throws,
		// unlike getIntParam(key, defaultValue).
		if ((values == null) || (values.length == 0))
		{
			return defaultValue;
		}

		int[] returnValue = new int[values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Integer.parseInt(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getLongParam(java.lang.String)
	 */
	public long getLongParam(String key)
	{
		String s = getStringParam(key);

		// Same rules as getIntParam, with long range.
		if (isEmpty(s))
		{
			return 0L;
		}

		return Long.parseLong(s);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getLongParam(java.lang.String, long)
	 */
	public long getLongParam(String key, long defaultValue)
	{
		String s = getStringParam(key);

		if ((s == null) || isEmpty(s))
		{
			return defaultValue;
		}

		try
		{
			return Long.parseLong(s);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getLongParams(java.lang.String)
	 */
	public long[] getLongParams(String key)
	{
		// A missing key gives an empty array; every element must parse as a long.
		String[] values = getStringParams(key);
		long[] returnValue = new long[values == null ? 0 : values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Long.parseLong(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getLongParams(java.lang.String, long[])
	 */
	public long[] getLongParams(String key, long[] defaultValue)
	{
		String[] values = getStringParams(key);

		if ((values == null) || (values.length == 0))
		{
			return defaultValue;
		}

		long[] returnValue = new long[values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Long.parseLong(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getFloatParam(java.lang.String)
	 */
	public float getFloatParam(String key)
	{
		String s = getStringParam(key);

		// Same rules as getIntParam. Float.parseFloat accepts spaces around the number, while the
		// int and long getters do not.
		if (isEmpty(s))
		{
			return 0F;
		}

		return Float.parseFloat(s);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getFloatParam(java.lang.String, float)
	 */
	public float getFloatParam(String key, float defaultValue)
	{
		String s = getStringParam(key);

		if ((s == null) || isEmpty(s))
		{
			return defaultValue;
		}

		try
		{
			return Float.parseFloat(s);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getFloatParams(java.lang.String)
	 */
	public float[] getFloatParams(String key)
	{
		// A missing key gives an empty array; every element must parse as a float.
		String[] values = getStringParams(key);
		float[] returnValue = new float[values == null ? 0 : values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Float.parseFloat(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getFloatParams(java.lang.String, float[])
	 */
	public float[] getFloatParams(String key, float[] defaultValue)
	{
		String[] values = getStringParams(key);

		if ((values == null) || (values.length == 0))
		{
			return defaultValue;
		}

		float[] returnValue = new float[values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Float.parseFloat(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getDoubleParam(java.lang.String)
	 */
	public double getDoubleParam(String key)
	{
		String s = getStringParam(key);

		// Same rules as getFloatParam, with double precision.
		if (isEmpty(s))
		{
			return 0D;
		}

		return Double.parseDouble(s);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getDoubleParam(java.lang.String, double)
	 */
	public double getDoubleParam(String key, double defaultValue)
	{
		String s = getStringParam(key);

		if ((s == null) || isEmpty(s))
		{
			return defaultValue;
		}

		try
		{
			return Double.parseDouble(s);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getDoubleParams(java.lang.String)
	 */
	public double[] getDoubleParams(String key)
	{
		// A missing key gives an empty array; every element must parse as a double.
		String[] values = getStringParams(key);

		double[] returnValue = new double[values == null ? 0 : values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Double.parseDouble(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param defaultValue
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getDoubleParams(java.lang.String, double[])
	 */
	public double[] getDoubleParams(String key, double[] defaultValue)
	{
		String[] values = getStringParams(key);

		if ((values == null) || (values.length == 0))
		{
			return defaultValue;
		}

		double[] returnValue = new double[values.length];

		for (int i = 0; i < returnValue.length; i++)
		{
			returnValue[i] = Double.parseDouble(values[i]);
		}

		return returnValue;
	}

	/**
	 * Description:
	 * <br>
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getMap()
	 */
	public Map getMap()
	{
		// The map is new on every call and holds one String per key, the first value. Later values
		// for a repeated name are left out.
		HashMap map = new HashMap();
		Iterator it = params.keySet().iterator();

		while (it.hasNext())
		{
			Object key = it.next();
			map.put(key, getStringParam((String) key));
		}

		return map;
	}

	/**
	 * Description:
	 * <br>
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#getFormattedMap()
	 */
	public Map getFormattedMap()
	{
		return new InFormattedMap(getMap());
	}

	/**
	 * Description: 빈 프로퍼티에 대한 값 설정
	 * <br>
	 * @param clazz 변환될 타입
	 * @return 주어진 타입에 대한 변환 결과
	 * @see com.zenrevan.framework.core.IRequest#getDomain(java.lang.Class)
	 */
	public Object getDomain(Class clazz)
	{
		// The map is passed with its String[] values, so every value of a repeated name reaches
		// the bean manager.
		return bm.load(clazz, params);
	}

	/**
	 * Description: 접두어로 시작하는 파라미터로 빈 프로퍼티에 대한 값 설정
	 * <br>
	 * @param clazz 변환될 타입
	 * @param name 파라미터 이름 접두어 (프로퍼티명에서는 제거됨)
	 * @return 주어진 타입에 대한 변환 결과
	 * @see com.zenrevan.framework.core.IRequest#getDomain(java.lang.Class, java.lang.String)
	 */
	public Object getDomain(Class clazz, String name)
	{
		HashMap map = new HashMap();
		Iterator it = params.keySet().iterator();

		while (it.hasNext())
		{
			String key = (String) it.next();

			// This is a plain prefix match with the prefix removed: user.name with prefix user.
			// becomes name. A key equal to the prefix maps to an empty name, and an empty prefix
			// copies every parameter.
			if (key.startsWith(name))
			{
				map.put(key.substring(name.length()), params.get(key));
			}
		}
		return bm.load(clazz, map);
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#findRequestObject(java.lang.String)
	 */
	public Object findRequestObject(String key)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param value
	 * @see com.zenrevan.framework.core.IRequest#addRequestObject(java.lang.String, java.lang.Object)
	 */
	public void addRequestObject(String key, Object value)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @see com.zenrevan.framework.core.IRequest#removeRequestObject(java.lang.String)
	 */
	public void removeRequestObject(String key)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @return
	 * @see com.zenrevan.framework.core.IRequest#findSessionObject(java.lang.String)
	 */
	public Object findSessionObject(String key)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @param value
	 * @see com.zenrevan.framework.core.IRequest#addSessionObject(java.lang.String, java.lang.Object)
	 */
	public void addSessionObject(String key, Object value)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param key
	 * @see com.zenrevan.framework.core.IRequest#removeSessionObject(java.lang.String)
	 */
	public void removeSessionObject(String key)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @throws FileUploadException
	 * @see com.zenrevan.framework.core.IRequest#uploadFile()
	 */
	public void uploadFile() throws FileUploadException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @see com.zenrevan.framework.core.IRequest#rollbackFileUpload()
	 */
	public void rollbackFileUpload()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param message
	 * @see com.zenrevan.framework.core.IRequest#addMessage(java.lang.String)
	 */
	public void addMessage(String message)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param message
	 * @see com.zenrevan.framework.core.IRequest#addExceptionMessage(java.lang.String)
	 */
	public void addExceptionMessage(String message)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Description:
	 * <br>
	 * @param message
	 * @param messageArguments
	 * @see com.zenrevan.framework.core.IRequest#addExceptionMessage(java.lang.String, java.lang.String[])
	 */
	public void addExceptionMessage(String message, String[] messageArguments)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @param clazz 요청할 어댑터 타입
	 * @return Object clazz가 {@link SOAPEnvelope}이면 요청 SOAPEnvelope, 그 외에는 null
	 * @see com.zenrevan.framework.core.IRequest#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class clazz)
	{
		// The check compares the exact class, so any other class, including a superinterface,
		// gives null.
		if (clazz == SOAPEnvelope.class)
		{
			return requestEnvelop;
		}

		return null;
	}

	// null 또는 빈 문자열이면 true
	private boolean isEmpty(String value)
	{
		if ((value == null) || value.equals(""))
		{
			return true;
		}

		return false;
	}
}
