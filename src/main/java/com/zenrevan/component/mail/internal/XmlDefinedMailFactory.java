package com.zenrevan.component.mail.internal;

import com.zenrevan.component.mail.IDefinedMailFactory;
import com.zenrevan.component.mail.IMailDefinition;
import com.zenrevan.component.xml.JdomTemplate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Reads every definition once, in the constructor, from config/mail/Mail.xml on the classpath. A
 * missing resource makes getResourceAsStream return null and construction fails.
 */
public class XmlDefinedMailFactory extends JdomTemplate implements IDefinedMailFactory {
    private final static String FILE = "config/mail/Mail.xml";
    
    private final static String MAIL = "mail";
    private final static String ID = "id";
    private final static String SUBJECT = "subject";
    private final static String MESSAGE = "message";
    
    private Map definitions;
    
    public XmlDefinedMailFactory() {
        definitions = new HashMap();
        
        // Read from the class path (a folder or a jar); the parser closes the stream.
        Document document = getSaxDocument(getClass().getClassLoader().getResourceAsStream(FILE));
        Element root = document.getRootElement();
        List mails = root.getChildren(MAIL);

        for (Iterator it = mails.iterator(); it.hasNext();) {
            Element element = (Element) it.next();

            MailDefinition definition = new MailDefinition();
            
            definition.setSubject(element.getChildText(SUBJECT));
            definition.setMessage(element.getChildText(MESSAGE));
            
            // Entries are keyed by the id attribute, and a later duplicate id replaces the earlier
            // one. A missing subject or message child is stored as null.
            definitions.put(element.getAttributeValue(ID), definition);
        }
    }

    /* (non-Javadoc)
     * @see com.zenrevan.component.mail.IDefinedMailFactory#getMailDefinition(java.lang.String)
     */
    public IMailDefinition getMailDefinition(String id) {
        // An unknown id returns null.
        return (MailDefinition) definitions.get(id);
    }
}
