/*
 * Builds the help tree from an XML file on the class path and flattens it into a map for the help
 * manager. Each "help" element becomes a Help node carrying its "label" attribute, any
 * "label_<locale>" attributes, its "url" attribute and the text of its "context" child elements,
 * and nested "help" elements become its children. loadMap stores the root under "root" and every
 * descendant under each of its contexts, so a context listed twice maps to the node visited last
 * in the depth-first walk.
 */
package com.zenrevan.component.help.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.xml.JdomTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class XmlHelpLoader extends JdomTemplate implements ILoader {

	private static final String HELP = "help";
	private static final String LABEL = "label";
	private static final String URL = "url";
	private static final String CONTEXT = "context";

	private String helpFile = "config/help/help.xml";

	public Collection loadCollection() {
		throw new UnsupportedOperationException();
	}

	public Map loadMap() {
		Help root = loadHelps();
		Map result = new HashMap();
		// The root is reachable only under "root", because loadToMap walks only its descendants;
		// contexts declared on the root element itself are not mapped, and a descendant with
		// context "root" replaces it.
		result.put("root", root);
		loadToMap(root, result);
		return result;
	}

	public String getHelpFile() {
		return helpFile;
	}

	public void setHelpFile(String helpFile) {
		this.helpFile = helpFile;
	}

	protected Help loadHelps() {

		// The file is read from the class path (a folder or a jar); the parser closes the stream.
		Document document = getSaxDocument(getClass().getClassLoader().getResourceAsStream(getHelpFile()));
		Element root = document.getRootElement();

		Help rootHelp = loadHelp(root);
		loadSibling(rootHelp, root);

		return rootHelp;
	}

	private void loadSibling(Help parentHelp, Element parent) {

		if(parent == null)
			return;
		if(parent.getChildren(HELP) == null)
			return;

		Iterator it = parent.getChildren(HELP).iterator();
		while(it.hasNext()){

			Element element = (Element)it.next();
			Help help = loadHelp(element);
			// Each child's subtree is built before the child is linked to its parent; a null
			// parent skips only the linking.
			loadSibling(help, element);

			if (parentHelp == null)
				continue;

			help.setParent(parentHelp);
			parentHelp.addChild(help);
		}

	}

	private Help loadHelp(Element element){

		Help help = new Help();
		help.setLabel(element.getAttributeValue(LABEL));
		Iterator all = element.getAttributes().iterator();
		while (all.hasNext()) {
			Attribute each = (Attribute) all.next();
			if (each.getName().startsWith(LABEL + "_")) {
				// For an attribute "label_ko", the text after "label_" is turned into a Locale by
				// BaseUtils.asLocale and the value is stored under it.
				help.setLabel(each.getValue(), BaseUtils.asLocale(each.getName().substring(LABEL.length() + 1)));
			}
		}

		help.setUrl(element.getAttributeValue(URL));

		if(element.getChildren(CONTEXT) == null)
			return help;

		Iterator it = element.getChildren(CONTEXT).iterator();
		while(it.hasNext()){
			Element each = (Element)it.next();
			String context = each.getText();
			help.addContext(context);
		}
		return help;
	}

	private void loadToMap(Help parent, Map contextMap){

		if(parent == null)
			return;
		if(parent.getChildren() == null)
			return;

		Iterator it = parent.getChildren().iterator();
		while(it.hasNext()){
			Help help = (Help)it.next();

			if(help.getContexts() != null){
				Iterator itr = help.getContexts().iterator();
				while(itr.hasNext())
					contextMap.put(itr.next(), help);
			}
			loadToMap(help, contextMap);
		}
	}
}
