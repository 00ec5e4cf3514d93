/*
 * Holds the buttons loaded by the injected loader, keyed by id, and renders one by choosing a
 * renderer by type and passing it a fixed-position argument array. Setters wire in the loader,
 * bean management and renderers; init must run after the loader is set and before any lookup.
 * Validators are created through bean management on first request and then cached by class name.
 */
package com.zenrevan.component.button.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.base.IRenderer;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.button.IButton;
import com.zenrevan.component.button.IButtonManagement;
import com.zenrevan.component.button.IButtonValidator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ButtonManagement implements IButtonManagement {
	/**
	 * Validator instances keyed by the class name passed to getButtonValidator.
	 */
	protected Map validators;
	
	protected Map buttons;
	
	protected IBeanManagement bm;
	
	protected ILoader buttonLoader;
	
	protected IRenderer defaultRenderer;
	
	/**
	 * Shared empty map until the first setRenderer call swaps in a private HashMap, so no map is
	 * allocated when only the default renderer is used.
	 */
	protected Map renderers = Collections.EMPTY_MAP;
	
	public ButtonManagement() {
		// Button tags of concurrent requests share this management and its validators.
		validators = Collections.synchronizedMap(new HashMap());
	}
	
	public void setDefaultRenderer(IRenderer renderer) {
		defaultRenderer = renderer;
	}
	
	/**
	 * An unregistered or null type falls back to the default renderer.
	 */
	public IRenderer getRenderer(String type) {
		return (renderers.containsKey(type)) ? (IRenderer) renderers.get(type) : defaultRenderer;
	}
	
	public void setRenderer(IRenderer renderer) {
		if (renderers == Collections.EMPTY_MAP) {
			renderers = new HashMap();	
		}
		
		renderers.put(renderer.getType(), renderer);
	}
	
	public void setBeanManagement(IBeanManagement bm) {
		this.bm = bm;
	}
	
	public void setButtonLoader(ILoader buttonLoader) {
		this.buttonLoader = buttonLoader;
	}
	
	public void init() {
		buttons = buttonLoader.loadMap();
	}
	
	public IButton getButton(String id) {
		return (IButton) buttons.get(id);
	}
	
	public String renderButton(String id, String type, String onclick, String context, String resource) {
		IButton button = (IButton) buttons.get(id);
		
		IRenderer renderer = getRenderer(type);
		// Array order is button, id, onclick, context, locale, resource; renderers read it by
		// index, so the order must stay fixed. This overload leaves the locale slot null.
		return renderer.render(new Object[] {button, id, onclick, context, null, resource});
	}
	
	public String renderButton(String id, String type, String onclick, String context, String resource, Locale locale) {
		IButton button = (IButton) buttons.get(id);
		
		IRenderer renderer = getRenderer(type);
		return renderer.render(new Object[] {button, id, onclick, context, locale, resource});
	}
	
	public IButtonValidator getButtonValidator(String klass) {
		Object result = validators.get(klass);
		if (result == null) {
			result = bm.load(klass);
			validators.put(klass, result);
		}
		
		return (IButtonValidator) result;
	}
	
	/**
	 * Reloads the whole map from the loader, so edits to the source file appear without a restart.
	 */
	public void refresh() {
		if (buttons != null) {
			buttons.clear();
		}
		init();
	}

}
