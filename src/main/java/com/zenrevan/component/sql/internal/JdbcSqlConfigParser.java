package com.zenrevan.component.sql.internal;

import com.ibatis.common.xml.Nodelet;
import com.ibatis.common.xml.NodeletParser;
import com.ibatis.common.xml.NodeletUtils;
import com.ibatis.sqlmap.engine.builder.xml.SqlMapConfigParser;
import com.ibatis.sqlmap.engine.builder.xml.SqlMapParser;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ISqlMapLoader;

import java.lang.reflect.Field;

import org.w3c.dom.Node;

/**
 * JdbcSqlMapLoader 가 만든 sqlMapConfig 를 읽는다. &lt;sqlMap resource="namespace"&gt; 는 classpath 대신
 * loader.getSqlMapXml(namespace) 에서 읽는다.
 */
public class JdbcSqlConfigParser extends SqlMapConfigParser {

	private ISqlMapLoader loader;

	public JdbcSqlConfigParser(ISqlMapLoader loader) {
		this.loader = loader;
		try {
			// iBATIS 2.1.7 은 sqlMap 요소를 읽는 처리기를 바꿀 방법을 열어 두지 않아 같은 경로에 다시 등록한다.
			Field field = SqlMapConfigParser.class.getDeclaredField("parser");
			field.setAccessible(true);
			((NodeletParser) field.get(this)).addNodelet("/sqlMapConfig/sqlMap", new Nodelet() {
				public void process(Node node) throws Exception {
					vars.errorCtx.setActivity("loading the SQL Map resource");
					String namespace = NodeletUtils.parseAttributes(node, vars.properties).getProperty("resource");
					vars.errorCtx.setResource(namespace);
					new SqlMapParser(vars).parse(JdbcSqlConfigParser.this.loader.getSqlMapXml(namespace));
				}
			});
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
}
