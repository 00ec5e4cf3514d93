/*
 * Builds an iBatis SqlMapClient from a configuration file that Resources reads as a classpath
 * resource, and wraps any read or build failure in SystemException. init does nothing. The two
 * methods that would return raw config or map XML readers throw UnsupportedOperationException.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ISqlMapLoader;

import java.io.Reader;

public class XmlSqlMapLoader implements ISqlMapLoader {

    /* (non-Javadoc)
     * @see com.zenrevan.component.sql.ISqlMapLoader#init()
     */
    public void init() {
        
    }
    
    /**
     * SqlMap을 로딩하여 SqlMapClient를 반환하는 메소드
     * @param config iBatis에서 사용하는 Configuration 파일
     * @return SqlMapClient iBatis에서 사용하는 SqlMapClient
     */
    public SqlMapClient getSqlMap(String config) {
        try {
            // The config name is resolved on the classpath, so a missing resource shows up as a
            // SystemException rather than an IOException.
            Reader reader = Resources.getResourceAsReader(config);
            return SqlMapClientBuilder.buildSqlMapClient(reader);
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.zenrevan.component.sql.ISqlMapLoader#getSqlConfigXml(java.lang.String)
     */
    public Reader getSqlConfigXml(String id) {
        // No raw XML is available from this loader, whatever the id.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.zenrevan.component.sql.ISqlMapLoader#getSqlMapXml(java.lang.String)
     */
    public Reader getSqlMapXml(String namespace) {
        throw new UnsupportedOperationException();
    }

}
