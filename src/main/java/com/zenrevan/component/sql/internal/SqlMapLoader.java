package com.zenrevan.component.sql.internal;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.zenrevan.base.SystemException;

import java.io.Reader;

public class SqlMapLoader {

    /**
     * SqlMap을 로딩하여 SqlMapClient를 반환하는 메소드
     * @param config iBatis에서 사용하는 Configuration 파일
     * @return SqlMapClient iBatis에서 사용하는 SqlMapClient
     */
    public static SqlMapClient getSqlMap(String config) {
        try {
            // config is a classpath resource path. A missing resource or bad XML is rethrown as
            // SystemException.
            Reader reader = Resources.getResourceAsReader(config);
            return SqlMapClientBuilder.buildSqlMapClient(reader);
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }
    
}
