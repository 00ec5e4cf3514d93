/*
 * Reads help message texts from an XML file on the class path into a map from id to text. Each
 * "help-message" child of the root element adds its "id" attribute as key and its text as value,
 * and a repeated id keeps the last text. Localized variants are plain entries whose ids carry a
 * suffix such as "save_ko", the form HelpManagement builds when it looks them up.
 */
package com.zenrevan.component.help.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.xml.JdomTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

public class XmlHelpMessageLoader extends JdomTemplate implements ILoader {
 
	private String helpMessageFile = "config/help/help-message.xml";
	private static final String HELP = "help-message";
	private static final String ID = "id";

	public String getHelpMessageFile() {
		return helpMessageFile;
	}

	public void setHelpMessageFile(String helpMessageFile) {
		this.helpMessageFile = helpMessageFile;
	}

	public Collection loadCollection() {
		throw new UnsupportedOperationException();
	}

	public Map loadMap() {

		Map result = new HashMap();
        // Read from the class path (a folder or a jar); the parser closes the stream.
        Document document = getSaxDocument(getClass().getClassLoader().getResourceAsStream(getHelpMessageFile()));
        Element root = document.getRootElement();

        List list = root.getChildren(HELP);

        Iterator all = list.iterator();
        while (all.hasNext()) {
            Element each = (Element) all.next();
            // An element without an id attribute is stored under the null key.
            String id = each.getAttributeValue(ID);
            String text = each.getText();
            result.put(id, text);
        }
        
        return result;
	}

}
