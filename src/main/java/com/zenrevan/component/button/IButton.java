/*
 * Read-only view of a configured button: its id, image, onclick script, and a default or
 * locale-specific label.
 */
package com.zenrevan.component.button;

import com.zenrevan.base.IExtensible;

import java.util.Locale;

public interface IButton extends IExtensible {
	public String getId();
	public String getImage();
	public String getName();
	public String getName(Locale locale);
	public String getOnclick();
}
