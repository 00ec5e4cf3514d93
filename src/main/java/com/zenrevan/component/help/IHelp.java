/*
 * Read-only view of one node in a help tree: localized label and url, parent, children and context
 * keys.
 */
package com.zenrevan.component.help;

import java.util.List;
import java.util.Locale;

public interface IHelp {

	String getLabel();
	String getLabel(Locale locale);

	String getUrl();
	String getUrl(Locale locale);

	IHelp getParent();
	List getChildren();

	List getContexts();

}
