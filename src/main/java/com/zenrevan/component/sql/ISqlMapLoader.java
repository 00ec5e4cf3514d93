/*
 * Builds an iBATIS SqlMapClient and supplies its config and map XML as Readers.
 */
package com.zenrevan.component.sql;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.Reader;

public interface ISqlMapLoader {
	public SqlMapClient getSqlMap(String resource);
	public Reader getSqlConfigXml(String id);
	public Reader getSqlMapXml(String ns);
}
