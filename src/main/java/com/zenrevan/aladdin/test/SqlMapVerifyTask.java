/*
 * Checks an iBATIS SQL map configuration by building SqlMapClient instances from it and running
 * one query. execute reads the configuration XML from the classpath, adds any "context."
 * properties to its dataSource element, and first builds a client from the whole configuration. It
 * then rebuilds the document once for each sqlMap resource, keeping only the head resource and
 * that one map, so that each map is built and queried on its own. Results for each resource are
 * logged as succeeded or failed rather than thrown. main fills the settings from key=value
 * arguments.
 */
package com.zenrevan.aladdin.test;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.engine.builder.xml.SqlMapClasspathEntityResolver;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.Constants;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.util.BaseUtils;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 설치한 산출물에 대한 SQLMAP XML 파일들의
 * Validate Check를 하는 Task.
 */
public class SqlMapVerifyTask {
    private String config = "config/sql/base-sql-config.xml";
    private String query = "aladdin.parameter.getParameter";
    private String queryParameter = "component.naming.defaultDataSourceName";
    private String headResource = "com/zenrevan/aladdin/parameter/Parameter.xml";
    private String encoding = null;
    /**
     * Holds every key=value argument given to main; execute uses only the keys that start with
     * "context.", as dataSource properties.
     */
    private Properties properties = new Properties();

    /**
     * sqlConfig.xml을 설정한다.
     * 
     * @param config
     */
    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * SQLMAP 쿼리를 설정한다.
     * 
     * @param query
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * SQLMAP 쿼리 파라미터를 설정한다.
     *
     * @param queryParameter
     */
    public void setQueryParameter(String queryParameter) {
        this.queryParameter = queryParameter;
    }

    /**
     * SQLMAP의 Head Resource를 설정한다.
     *
     * @param headResource
     */
    public void setHeadResource(String headResource) {
        this.headResource = headResource;
    }

    /**
     * Xml 파일의 Encoding을 설정한다.
     * 
     * @param encoding
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Task를 실행한다.
     */
    public void execute() {
        // An encoding set through setEncoding or main takes precedence; otherwise the default from
        // BaseUtils is used for the XML output.
        if (encoding == null)
            encoding = BaseUtils.getDefaultEncoding();
        InputStream in = null;
        Document document = null;
        SAXBuilder builder = new SAXBuilder();
        try {
            builder.setValidation(false);
            // DTD는 네트워크가 아니라 iBATIS jar에서 읽는다.
            builder.setEntityResolver(new SqlMapClasspathEntityResolver());
            in = this.getClass().getClassLoader().getResourceAsStream(this.config);
            // With validation off, the configuration is only parsed here; errors inside the maps
            // surface later, when SqlMapClientBuilder reads the output.
            document = builder.build(in);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A configuration that cannot be read ends the task, unlike the failures for single
            // maps below, which are only logged.
            throw new SystemException(ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception exx) {
                }
            }
        }

        Format format = Format.getPrettyFormat();
        format.setEncoding(encoding);
        format.setIndent("    ");
        XMLOutputter out = new XMLOutputter(format);

        // Each "context." entry becomes a property element with the key as name; for example
        // context.foo=bar adds name "context.foo" and value "bar". Keys such as config or query
        // are left out.
        Element datasource = document.getRootElement().getChild("transactionManager").getChild("dataSource");
        if (datasource != null) {
            Enumeration propertyKeys = properties.keys();
            
            while (propertyKeys.hasMoreElements()) {
                String key = (String) propertyKeys.nextElement();
                if (key.startsWith("context.")) {
                    Element property = new Element("property");
                    property.setAttribute("name", key);
                    property.setAttribute("value", (String) properties.get(key));
                    datasource.addContent(property);
                }
            }
        }

        try {
            // The edited document is serialized and parsed again by the builder, so the added
            // properties are part of what is tested; this first round covers all maps together.
            String output = out.outputString(document);
            Reader reader = new StringReader(output);
            executeQuery(reader);
            log("SQLMAP TEST - SUCCEED! - FULL ");
        } catch (Exception ex) {
            log("SQLMAP TEST - FAILED ! - FULL ");
            ex.printStackTrace(System.err);
        }

        Element headChild = new Element("sqlMap");
        headChild.setAttribute("resource", headResource);

        // The list is copied because removeChildren below changes the root's live child list,
        // which would otherwise shift under the loop.
        List sqlMaps = new ArrayList(document.getRootElement().getChildren("sqlMap"));

        for (int i = 0; i < sqlMaps.size(); i++) {
            Element sqlMap = (Element) sqlMaps.get(i);
            // The head resource is not tested as a candidate because it is added to every round
            // anyway.
            if (!sqlMap.getAttributeValue("resource").equals(headResource)) {
                // Removing all sqlMap children also detaches headChild and the previous candidate,
                // so the same headChild element can be added again; head comes first, then the one
                // map under test.
                document.getRootElement().removeChildren("sqlMap");
                document.getRootElement().addContent(headChild);
                document.getRootElement().addContent(sqlMap);
                String output = out.outputString(document);
                Reader reader = new StringReader(output);
                // A failure is logged with its stack trace and the loop goes on, so one bad map
                // does not hide the results for the others.
                try {
                    executeQuery(reader);
                    log(new StringBuffer("SQLMAP TEST - SUCCEED! - ").append(sqlMap.getAttributeValue("resource")).toString());
                } catch (Exception ex) {
                    log(new StringBuffer("SQLMAP TEST - FAILED ! - ").append(sqlMap.getAttributeValue("resource")).toString());
                    ex.printStackTrace(System.err);
                }
            }
        }
    }

    /**
     * 로그를 찍니다.
     *
     * @param log
     */
    public void log(String log) {
        System.out.println(log);
    }

    private void executeQuery(Reader reader) throws Exception {
        // Building the client parses every listed map, so a broken map fails here; the query then
        // runs with queryParameter as its string parameter.
        SqlMapClient sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader);
        sqlMap.queryForObject(query, queryParameter);
    }

    /**
     * 실행.
     *
     * @param args
     */
    public static void main(String[] args) {
        String componentConfig = "config/component/hivemodule.xml";
        SqlMapVerifyTask task = new SqlMapVerifyTask();
        // Each argument is split at its first '=', so "a=b=c" gives key "a" and value "b=c";
        // arguments without '=', or starting with it, are ignored. Every pair is also stored in
        // properties, which is how "context." keys reach execute.
        for (int i = 0; i < args.length; i++) {
            int idx = args[i].indexOf("=");
            if (idx > 0) {
                String key = args[i].substring(0, idx);
                String value = args[i].substring(idx + 1);
                task.properties.put(key, value);
                if (key.equals("config"))
                    task.config = value;
                else if (key.equals("query"))
                    task.query = value;
                else if (key.equals("queryParameter"))
                    task.queryParameter = value;
                else if (key.equals("headResource"))
                    task.headResource = value;
                else if (key.equals("encoding"))
                    task.encoding = value;
                else if (key.equals(Constants.COMPONENT_CONFIG))
                    componentConfig = value;
            }
        }
        // 인코딩을 주지 않으면 기본 인코딩을 레지스트리에서 읽으므로 레지스트리를 시작한다.
        if (task.encoding == null)
            ComponentRegistry.init(componentConfig);
        task.execute();
    }
}
