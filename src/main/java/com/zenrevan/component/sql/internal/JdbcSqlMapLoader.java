/*
 * Builds iBATIS configuration and SQL map XML from rows read through an injected ISqlManagement.
 * getSqlMap asks getSqlConfigXml for the config text of an id and passes it to a
 * JdbcSqlConfigParser, which is given this loader and returns the client. Each XML method builds a
 * JDOM document with the matching DOCTYPE, adds one element per fetched row and pretty-prints the
 * result. It then returns a StringReader over that text. setSqlManagement must be called before
 * either XML method, since both query through sm. createElement turns markup fragments stored as
 * text into elements.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.sql.ISqlMapLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class JdbcSqlMapLoader implements ISqlMapLoader {

	protected Log log = LogFactory.getLog(this.getClass());
		
	/**
	 * Source of every configuration row; null until setSqlManagement is called.
	 */
	private ISqlManagement sm = null;
	
	public JdbcSqlMapLoader() {
		
	}
	
	public void init() {
		
	}
	
	
	public SqlMapClient getSqlMap(String config) {
		Reader reader = getSqlConfigXml(config);
		
		JdbcSqlConfigParser parser = new JdbcSqlConfigParser(this);
		return parser.parse(reader);
	}
	
	public void setSqlManagement(ISqlManagement sqlManagement) {
		this.sm = sqlManagement;
	}
	
	@SuppressWarnings("unchecked")
	public Reader getSqlConfigXml(String id) {
		
		try{
			DocType docType = new DocType("sqlMapConfig", "-//iBATIS.com//DTD SQL Map Config 2.0//EN", "http://www.ibatis.com/dtd/sql-map-config-2.dtd");
			Element root = new Element("sqlMapConfig");
			org.jdom.Document doc = new Document(root, docType);
			
			// One settings row for the id. Its columns become attributes of settings, and absent
			// or blank columns are left off.
			Map configMap = (Map)sm.getItem("aladdin.sqlConfig.getSqlConfig", id);
			Element settings = new Element("settings");
			setAttribute(configMap, "MAXREQSIZE", "maxRequests", settings);
			setAttribute(configMap, "MAXSESSSIZE", "maxSessions", settings);
			setAttribute(configMap, "MAXTXSIZE", "maxTransactions", settings);
			setAttribute(configMap, "CACHEMODEL", "cacheModelsEnabled", settings);
			setAttribute(configMap, "LAZYLOAD", "lazyLoadingEnabled", settings);
			setAttribute(configMap, "ENHANCE", "enhancementEnabled", settings);
			setAttribute(configMap, "USESTMTNS", "useStatementNamespaces", settings);
			root.addContent(settings);
			
			Element elm = null;
			Map item = null;
			Map query = null;
			
			// Only aliases of type C_SQL_ALIAS_TYPE_02 go into the config; getSqlMapXml adds
			// aliases per namespace to each map.
			query = new HashMap();
			query.put("q_aliasType", "C_SQL_ALIAS_TYPE_02");
			List aliases = sm.getList("aladdin.sqlTypeAlias.getSqlTypeAliasList", query);
			Iterator it = aliases.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = new Element("typeAlias");
				// type and alias are set straight from KLASS and ID, unlike the attributes that go
				// through setAttribute and skip blank values.
				elm.setAttribute("type", (String)item.get("KLASS"));
				elm.setAttribute("alias", (String)item.get("ID"));
				root.addContent(elm);
			}
			
			// Type handlers mapped to this config id; each contributes callback, javaType and
			// jdbcType when present.
			List handlers = sm.getList("aladdin.sqlConfigTypeHandler.getMappedSqlConfigTypeHandlerList", id);
			it = handlers.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = new Element("typeHandler");
				setAttribute(item, "CALLBACK", "callback", elm);
				setAttribute(item, "JAVATYPE", "javaType", elm);
				setAttribute(item, "JDBCTYPE", "jdbcType", elm);
				root.addContent(elm);
			}
			
			// The transaction row is keyed by the settings row's TXID column.
			Map tx = (Map)sm.getItem("aladdin.sqlTx.getSqlTx", configMap.get("TXID"));
			// The two auto-commit properties are fixed text parsed into child property elements;
			// only the manager type comes from the row.
			Element transactionManager = createElement("transactionManager", "<property name=\"SetAutoCommitAllowed\" value=\"false\"/><property name=\"DefaultAutoCommit\" value=\"false\"/>");
			transactionManager.setAttribute("type", (String)tx.get("TXMGRTYPE"));
			// The data source is always looked up by JNDI, with the name taken from DSPROPS.
			Element dataSource = new Element("dataSource");
			dataSource.setAttribute("type", "JNDI");
			Element dsProperty = new Element("property");
			dsProperty.setAttribute("name", "DataSource");
			dsProperty.setAttribute("value", (String)tx.get("DSPROPS"));
			dataSource.addContent(dsProperty);
			transactionManager.addContent(dataSource);
			root.addContent(transactionManager);
			
			Map req = new HashMap();
			req.put("p_id", id);
			// Map resources are emitted in the order the statement returns them, and each row's
			// NAME becomes the resource attribute.
			List maps = sm.getList("aladdin.sqlConfigMap.getSqlConfigMapListByOrder", req);
			it = maps.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = new Element("sqlMap");
				setAttribute(item, "NAME", "resource", elm);
				root.addContent(elm);
			}
			
			StringWriter writer = new StringWriter(1024);
			XMLOutputter out = new XMLOutputter();
			out.setFormat(Format.getPrettyFormat());
			out.output(doc, writer);
			
			return new StringReader(writer.toString());
		} catch(Exception ex) {
			throw new SystemException(ex);
		}
	}
	
	@SuppressWarnings("unchecked")
	public Reader getSqlMapXml(String ns) {

		try{
			DocType docType = new DocType("sqlMap", "-//iBATIS.com//DTD SQL Map 2.0//EN", "http://www.ibatis.com/dtd/sql-map-2.dtd");
			Element root = new Element("sqlMap");
			org.jdom.Document doc = new Document(root, docType);
			
			StringWriter writer = new StringWriter(1024);
			
			// Only the statement query takes this map; the other lookups pass ns directly.
			Map query = new HashMap();
			query.put("q_ns", ns);
			root.setAttribute("namespace", ns);
			
			Map item = null;
			Element elm = null;
			
			List aliases = sm.getList("aladdin.sqlTypeAlias.getSqlTypeAliasListByNs", ns);
			Iterator it = aliases.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = new Element("typeAlias");
				elm.setAttribute("type", (String)item.get("KLASS"));
				elm.setAttribute("alias", (String)item.get("ID"));
				root.addContent(elm);
			}
			
			List chaches = sm.getList("aladdin.sqlCache.getSqlCacheListByNs", ns);
			it = chaches.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				// CONTENT holds the inner markup of the cacheModel and must be well-formed XML, or
				// createElement throws and the whole map fails.
				elm = createElement("cacheModel", (String)item.get("CONTENT"));
				elm.setAttribute("id", (String)item.get("ID"));
				elm.setAttribute("type", (String)item.get("TYPE"));
				// readOnly and serialize are copied only when non-blank; unlike setAttribute,
				// these lines cast the values to String.
				if(item.get("READONLY") != null && item.get("READONLY").toString().trim().length() > 0) {
					elm.setAttribute("readOnly", (String)item.get("READONLY"));
				}
				if(item.get("SERIALIZE") != null && item.get("SERIALIZE").toString().trim().length() > 0) {
					elm.setAttribute("serialize", (String)item.get("SERIALIZE"));
				}
				root.addContent(elm);
			}
			
			List resultMaps = sm.getList("aladdin.sqlResultMap.getSqlResultMapListByNs", ns);
			it = resultMaps.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = createElement("resultMap", (String)item.get("CONTENT"));
				setAttribute(item, "ID", "id", elm);
				// With RESULTTYPE C_SQL_CLASS_TYPE_01 the ALIAS column supplies class, otherwise
				// KLASS does. The parameter maps and statements below follow the same rule for
				// their class attributes.
				if(item.get("RESULTTYPE") != null && item.get("RESULTTYPE").equals("C_SQL_CLASS_TYPE_01")) {
					setAttribute(item, "ALIAS", "class", elm);
				} else {
					setAttribute(item, "KLASS", "class", elm);
				}
				// PARENTID maps to extends, so one result map can inherit from another.
				setAttribute(item, "PARENTID", "extends", elm);
				setAttribute(item, "XMLNAME", "xmlName", elm);
				setAttribute(item, "GROUPBY", "groupBy", elm);
				root.addContent(elm);
			}
			
			List paramMaps = sm.getList("aladdin.sqlParamMap.getSqlParamMapListByNs", ns);
			it = paramMaps.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				elm = createElement("parameterMap", (String)item.get("CONTENT"));
				setAttribute(item, "ID", "id", elm);
				if(item.get("PARAMTYPE") != null && item.get("PARAMTYPE").equals("C_SQL_CLASS_TYPE_01")) {
					setAttribute(item, "ALIAS", "class", elm);
				} else {
					setAttribute(item, "KLASS", "class", elm);
				}
				root.addContent(elm);
			}
			
			List statements = sm.getList("aladdin.sqlStatement.getSqlStatementAllList", query);
			it = statements.iterator();
			while(it.hasNext()) {
				item = (Map)it.next();
				// TYPE names the statement element itself, so the row decides whether it becomes,
				// for example, select or insert.
				elm = createElement((String)item.get("TYPE"), (String)item.get("CONTENT"));
				setAttribute(item, "ID", "id", elm);
				setAttribute(item, "PARAMMAPID", "parameterMap", elm);
				if(item.get("PARAMTYPE") != null && item.get("PARAMTYPE").equals("C_SQL_CLASS_TYPE_01")) {
					setAttribute(item, "PARAMALIAS", "parameterClass", elm);
				} else {
					setAttribute(item, "PARAMKLASS", "parameterClass", elm);
				}
				setAttribute(item, "RESULTMAPID", "resultMap", elm);
				if(item.get("RESULTTYPE") != null && item.get("RESULTTYPE").equals("C_SQL_CLASS_TYPE_01")) {
					setAttribute(item, "RESULTALIAS", "resultClass", elm);
				} else {
					setAttribute(item, "RESULTKLASS", "resultClass", elm);
				}
				setAttribute(item, "CACHEID", "cacheModel", elm);
				setAttribute(item, "RSTYPE", "resultSetType", elm);
				setAttribute(item, "FETCHSIZE", "fetchSize", elm);
				setAttribute(item, "XMLNAME", "xmlResultName", elm);
				setAttribute(item, "REMAPRESULT", "remapResults", elm);
				root.addContent(elm);
			}
			
			XMLOutputter out = new XMLOutputter();
			out.setFormat(Format.getPrettyFormat());
			out.output(doc, writer);
			
			// The whole map text is logged at info level; getSqlConfigXml does not log its output.
			log.info(writer.toString());
			return new StringReader(writer.toString());
		} catch(Exception ex) {
			throw new SystemException(ex);
		}
	}
	
	/**
	 * Copies a column into an attribute only when it is non-null and not blank after trimming, but
	 * writes the untrimmed toString. For example, " 10 " is written as " 10 ", while "  " adds
	 * nothing.
	 */
	private void setAttribute(Map item, String key, String attrName, Element elm) {
		if(item.get(key) != null && item.get(key).toString().trim().length() > 0) {
			elm.setAttribute(attrName, item.get(key).toString());
		}
	}
	
	/**
	 * Parses the expression as the body of a tagName element inside a temporary root, then returns
	 * a detached clone. For example, tagName resultMap with a single result element as its
	 * expression yields a resultMap element holding that result child. The clone is needed because
	 * a JDOM element can have only one parent, and the caller adds it to another document.
	 */
	@SuppressWarnings("unchecked")
	private Element createElement(String tagName, String expression) throws Exception {
		StringBuffer sb = new StringBuffer();
		// The UTF-8 declaration matches the bytes encoded below, so non-ASCII text in expressions
		// parses consistently.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><temp>");
		sb.append("<").append(tagName).append(">").append(expression).append("</").append(tagName).append(">");
		sb.append("</temp>");
		
		InputStream ins = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
		SAXBuilder builder = new SAXBuilder();
		org.jdom.Document doc = builder.build(ins);
		Element root = doc.getRootElement();
		
		return (Element)root.getChild(tagName).clone();
	}

}
