/*
 * Builds the id-to-Button map from an XML file on the classpath: each button child of the root
 * becomes one Button whose property map holds the id, name, image, onclick and any per-locale
 * names.
 */
package com.zenrevan.component.button.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.xml.JdomTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class XmlButtonLoader extends JdomTemplate implements ILoader {
	
	/**
	 * Classpath-relative path, replaceable through the setter before loadMap runs.
	 */
	private String buttonFile = "config/button/button.xml";
	
	private static final String BUTTON = "button";
	
	private static final String ID = "id";
	
	private static final String NAME = "name";
	
	private static final String IMAGE = "image";
	
	private static final String ONCLICK = "onclick";
	
	public String getButtonFile() {
		return buttonFile;
	}

	public void setButtonFile(String buttonFile) {
		this.buttonFile = buttonFile;
	}

	public Map loadMap() {
		Map result = new HashMap();
		
		// The file is read through the class loader (a folder or a jar), so buttonFile is relative
		// to the classpath root; the parser closes the stream.
		Document document = getSaxDocument(this.getClass()
		.getClassLoader().getResourceAsStream(getButtonFile()));
		Element root = document.getRootElement();
		
		Iterator i = root.getChildren(BUTTON).iterator();
		while (i.hasNext()) {
			Element button = (Element) i.next();
			// Attributes absent from the element are stored as null values, so the Button getters
			// return null for them.
			Map properties = new HashMap();
			properties.put("ID", button.getAttributeValue(ID));
			properties.put("NAME", button.getAttributeValue(NAME));
			Iterator attributes = button.getAttributes().iterator();
			while (attributes.hasNext()) {
				Attribute one = (Attribute) attributes.next();
				String attName = one.getName();
				// Locale labels are normalized to match Button.getName(Locale): name_en_us becomes
				// NAME_EN_US, since the substring drops the five characters of name_.
				if (attName.startsWith("name_")) {
					properties.put(new StringBuffer()
					.append("NAME_")
					.append(attName.substring(NAME.length() + 1).toUpperCase())
					.toString(), one.getValue());
				}
			}
			properties.put("IMAGE", button.getAttributeValue(IMAGE));
			properties.put("ONCLICK", button.getAttributeValue(ONCLICK));
			
			Button item = new Button(properties);
			// A repeated id replaces the earlier button in the map.
			result.put(item.getId(), item);
		}
		
		return result;
	}

	/**
	 * Only the map form of loading is offered.
	 */
	public Collection loadCollection() {
		throw new UnsupportedOperationException();
	}

}
