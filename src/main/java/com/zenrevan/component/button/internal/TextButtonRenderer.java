/*
 * Renders a button as an HTML button element whose label and onclick are chosen from the
 * renderer's argument array.
 */
package com.zenrevan.component.button.internal;

import com.zenrevan.base.IRenderer;
import com.zenrevan.component.button.IButton;

import java.util.Locale;

public class TextButtonRenderer implements IRenderer {
	
	public static final String TYPE = "text";
	
	public String render(Object[] params) {
		String name = null;
		IButton button = (IButton) params[0];
		String assignedName = (String) params[5];
		
		// Label order is a non-empty resource argument, else the button's localized name, else the
		// raw id; for id save with no button and no resource, the label is save.
		if (button == null && (assignedName == null || assignedName.equals(""))) {
			name = (String) params[1];
		}
		
		if (assignedName != null && !assignedName.equals("")) {
			name = assignedName;
		} else if (button != null) {
			name = button.getName((Locale) params[4]);
		}
		
		// A missing onclick becomes the button's own script or doAction('id'), and is written back
		// into the caller's array; the output looks like <button onclick="doAction('save');return
		// false;">save</button>.
		if (params[2] == null) {
			// an unknown button falls back to the given id
			params[2] = (button == null || button.getOnclick() == null) ? new StringBuffer("doAction('")
			.append(button == null ? params[1] : button.getId())
			.append("')")
			.toString() : button.getOnclick();
		}
		return new StringBuffer()
		.append("<button onclick=\"").append(params[2]).append(";return false;\">")
		.append(name)
		.append("</button>")
		.toString();
	}

	public String getType() {
		return TYPE;
	}

}
