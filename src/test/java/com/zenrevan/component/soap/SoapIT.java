/*
 * Calls the running application's SOAP endpoint through the ISoapClientManagement component to run
 * /RefreshComponent.do, then reads back the code and message of each answer. A good refresh gives
 * code 1 and OK. A component that cannot be refreshed gives its message key as the code and its
 * text as the message. An exception without a message key gives code 0 and the exception's
 * message. The last call removes the mode header before sending, and adds whitespace to the answer
 * body to check that only elements are counted.
 */
package com.zenrevan.component.soap;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.util.DomUtils;
import com.zenrevan.framework.core.IRequestManagement;
import com.zenrevan.it.WebClient;
import com.zenrevan.test.ComponentTestCase;

import javax.xml.soap.SOAPMessage;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.w3c.dom.Element;

/**
 * SOAP 클라이언트 컴포넌트로 실행 중인 애플리케이션의 /services/AxisSoapController 를 불러 액션을 실행한다.
 */
public class SoapIT extends ComponentTestCase {

	public SoapIT() {
		super("config/component/hivemodule.xml");
	}

	public static Test suite() {
		return new TestSetup(new TestSuite(SoapIT.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	/**
	 * Builds one request for the refresh action with the interface and module id as parameters,
	 * and sends it to the Axis controller at the test base address.
	 */
	private ISoapClientResponse refresh(String interfaceName, String moduleId) {
		ISoapClientManagement sm = (ISoapClientManagement) getComponent(ISoapClientManagement.class);
		ISoapClientRequest request = sm.getRequest();
		request.setAction("/RefreshComponent.do");
		request.setParameter("c_interface", interfaceName);
		request.setParameter("moduleId", moduleId);
		return sm.callService(WebClient.BASE + "/services/AxisSoapController", request);
	}

	public void testSoapCallRunsTheActionAndItsAnswerAndAnErrorCodeAreReadBack() throws Exception {
		ISoapClientResponse response = refresh(IMessageManagement.class.getName(), "com.zenrevan.component.IMessageManagement");
		assertEquals("1", response.getCode());
		assertEquals(0, response.getResponseType());
		assertEquals("OK", response.getMessage());

		// 새로 고칠 수 없는 컴포넌트: 예외의 메시지 키가 코드, 그 문구가 메시지
		response = refresh(IRequestManagement.class.getName(), "com.zenrevan.component.IRequestManagement");
		assertEquals("SKCC_1014", response.getCode());
		assertEquals("새로 고칠 수 없는 컴포넌트입니다.", response.getMessage());

		// 메시지 키가 아닌 예외: 코드 0, 메시지는 예외의 메시지
		response = refresh("com.zenrevan.NoSuchComponent", "com.zenrevan.component.NoSuchComponent");
		assertEquals("0", response.getCode());
		assertTrue(response.getMessage(), response.getMessage().indexOf("com.zenrevan.NoSuchComponent") >= 0);

		// mode 헤더가 없는 요청도 읽어 실행한다; 답의 본문에서 요소 사이의 글은 건너뛴다.
		ISoapClientManagement sm = (ISoapClientManagement) getComponent(ISoapClientManagement.class);
		ISoapClientRequest request = sm.getRequest();
		request.setAction("/RefreshComponent.do");
		request.setParameter("c_interface", IMessageManagement.class.getName());
		request.setParameter("moduleId", "com.zenrevan.component.IMessageManagement");
		// Walks the request's SOAP body down to request/header to find its mode element, which is
		// then removed, so the server must handle a request with no mode.
		Element header = DomUtils.getElementByTagName(DomUtils.getElementByTagName(
				request.getSoapMessage().getSOAPPart().getEnvelope().getBody(), "request"), "header");
		Element mode = DomUtils.getElementByTagName(header, "mode");
		mode.getParentNode().removeChild(mode);
		response = sm.callService(WebClient.BASE + "/services/AxisSoapController", request);
		assertEquals("1", response.getCode());
		assertEquals("OK", response.getMessage());
		((SOAPMessage) response.getAdapter(SOAPMessage.class)).getSOAPBody().addTextNode("\n");
		assertEquals(1, response.getBodyElements(null, "response").size());
	}
}
