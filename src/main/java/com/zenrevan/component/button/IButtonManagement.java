/*
 * Contract for looking up configured buttons by id, rendering them as page markup, and supplying
 * the validators that decide whether a button is shown.
 */
package com.zenrevan.component.button;

import com.zenrevan.base.IRefreshable;

import java.util.Locale;

public interface IButtonManagement extends IRefreshable {
	public IButton getButton(String id);
	
	public String renderButton(String id, String type, String onclick, String context, String resource);
	
	public String renderButton(String id, String type, String onclick, String context, String resource, Locale locale);
	/**
	 * 버튼에 대한 유효성 검사 클래스 생성/구동할 위임 method.
	 */
	public IButtonValidator getButtonValidator(String klass);
}
