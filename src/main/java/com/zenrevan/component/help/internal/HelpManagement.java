/*
 * Holds two maps filled by pluggable loaders: help nodes keyed by context (plus "root") and
 * message texts keyed by id. The loaders must be set before init, which replaces each map with its
 * loader's result; refresh clears both maps and calls init again. Message lookups try the id with
 * the full locale, then with the language alone, then the bare id.
 */
package com.zenrevan.component.help.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.help.IHelp;
import com.zenrevan.component.help.IHelpManagement;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class HelpManagement implements IHelpManagement {

	private Map helps   = Collections.EMPTY_MAP;
	private Map helpMessage = Collections.EMPTY_MAP;

	private ILoader helpLoader;
	private ILoader helpMessageLoader;

	public void setHelpLoader(ILoader loader) {
		this.helpLoader = loader;
	}

	public void setHelpMessageLoader(ILoader loader) {
		this.helpMessageLoader = loader;
	}

	public void init() {
		if(helpLoader != null)
			this.helps = helpLoader.loadMap();
		if(helpMessageLoader != null)
			this.helpMessage = helpMessageLoader.loadMap();
	}

	public IHelp getHelp() {
		return getHelp("root");
	}

	public IHelp getHelp(String context) {
		if(this.helps == null || this.helps.isEmpty())
			return null;
		return (IHelp)helps.get(context);
	}

	public void refresh() {
		if(this.helps != null)
			this.helps.clear();
		if(this.helpMessage != null)
			this.helpMessage.clear();
		init();
	}
	
	public String getHelpMessage(String id){
		return (String)this.helpMessage.get(id);
	}
	
	public String getHelpMessage(String id, Locale locale){
        
		if(locale != null){

			// For id "save" and locale ko_KR, the keys tried are "save_ko_KR", then "save_ko",
			// then "save".
			String name = id+"_"+locale.toString();
			if(this.helpMessage.containsKey(name)) {
				return getHelpMessage(name);
			}

            		if(locale.getCountry() != null){
               		 	name = id+"_"+locale.getLanguage();
                		if(this.helpMessage.containsKey(name)) return getHelpMessage(name);
            		}
        	}

        	return getHelpMessage(id);
	}
}
