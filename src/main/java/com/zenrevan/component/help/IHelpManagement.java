/*
 * Looks up help tree nodes by context and help message texts by id, optionally per locale, and can
 * be refreshed.
 */
package com.zenrevan.component.help;

import com.zenrevan.base.IRefreshable;

import java.util.Locale;

public interface IHelpManagement extends IRefreshable {
	
	IHelp getHelp();
	IHelp getHelp(String context);
	
	String getHelpMessage(String id);
	String getHelpMessage(String id, Locale locale);
}
