package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Reads sqlMap config files and collects the statements the filter accepts into one map keyed by
 * "namespace.id". Subclasses decide how each statement is built.
 */
public abstract class AbstractSqlMapConfigParser      {
	/** sql statement filter */
    private ISqlStatementFilter filter = null;
    /** map of sql statements. key : statementId, value : ISqlStatement*/
    private Map sqlStatements = new HashMap();
    private List configFiles = null;

    public AbstractSqlMapConfigParser(ISqlStatementFilter filter, List configFiles) {
        super();
        this.filter = filter;
        this.configFiles = configFiles;
    }
    
    /**
     * Each config file lists sqlMap elements whose "resource" attribute names a map file, and
     * every one is parsed in order. A later statement with the same id replaces an earlier one.
     * The returned map is the instance field itself, so repeated calls add to it.
     */
    public Map parse() {
    	Iterator it = configFiles.iterator();
    	while (it.hasNext()) {
    	    String configFile = (String) it.next();
	        /* read document */
	        Document document = readXml(configFile);
	        /* parse maps  */
	        Iterator maps = document.getRootElement().getChildren("sqlMap").iterator();
	        while (maps.hasNext()) {
	        	Element map = (Element) maps.next();
	        	String filePath = map.getAttributeValue("resource");
	        	/* parse map sql file */
	        	parseSqlMapFile(filePath);
	        }
    	}	        
        /* return result map.  */
	    return sqlStatements;
    }
    
    /**
     * parse insert, update statements for lob columns.
     * 
     * @param filePath mapping xml file path
     */
    private void parseSqlMapFile(String filePath) {
	    /* parse Xml Document. */ 
    	Document document = readXml(filePath);
        /* namesapce */
        Element root = document.getRootElement();
      	String namespace = root.getAttributeValue("namespace");
	    /* parse sql statements. */
      	Iterator sqls = root.getChildren().iterator();
      	// The statement type passed on is the element name, such as insert or update. A missing
      	// namespace attribute becomes the prefix "null." in the concatenation.
      	while (sqls.hasNext()) {
      	    Element map = (Element)sqls.next();
      	    /* make statement id */
      	    String id = namespace + "." + map.getAttributeValue("id");
      	    /* statement validation. */
      	    if (filter.validate(map.getName(), id)) {
	      	    /* parse sql statement. validation is needed. */
      	       sqlStatements.put(id, createStatement(map.getName(), map.getText()));
      	    }
      	}
    }
    
    protected abstract ISqlStatement createStatement(String statementType, String mapStatement);
    
    /**
     * Paths are resolved by the class loader, so they are classpath-relative. getResourceAsStream
     * returns null for a missing resource. Any failure is printed and rethrown as SystemException,
     * and an opened stream is always closed.
     */
    protected Document readXml(String configFile) {
    	InputStream in = null;
    	Document document = null;
    	SAXBuilder builder = new SAXBuilder();
    	
    	try {
    		builder.setValidation(false);
    		/* do not resolve external entities or DTDs. */
    		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		in = getClass().getClassLoader().getResourceAsStream(configFile);
    		document = builder.build(in);        
    	} catch (Exception ex) {
    	    ex.printStackTrace();
    	    throw new SystemException(ex);
    	} finally {
    	    if (in != null) {
    	        try {
    	            in.close();
    	        } catch (Exception ex) {}
    	    }
    	}
    	
    	   return document;
    }     
}
