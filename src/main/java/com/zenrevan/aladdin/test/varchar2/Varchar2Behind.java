/*
 * Writes one row of 2000 repeated multi-byte characters through a named statement to test how the
 * database column takes them, and reports the JDBC driver version with the outcome. Success adds a
 * message from create. A failure reaches handleException, which adds an exception message carrying
 * the driver version and the error text.
 */
package com.zenrevan.aladdin.test.varchar2;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

public class Varchar2Behind extends Behind {

    private ISqlManagement sm;

    public Varchar2Behind() {
        sm = (ISqlManagement) getComponent(ISqlManagement.class);
    }

    public IResponse create(IRequest request) throws Exception {
        Map result = new HashMap();

        // 2000 multi-byte characters to probe the VARCHAR2 column limit
        StringBuffer content = new StringBuffer(4000);
        for(int i = 0; i < 2000; i++) {
            content.append("일");
        }

        result.put("content", content.toString());
        createObject("aladdin.test.varchar2.check", result);

        request.addMessage(new StringBuffer("[성공] - [odbc버전] ").append(getDriverVersion()).toString());
        return null;
    }

    /**
     * Opens a separate connection from the SQL component's data source just to read the driver
     * metadata. The connection is closed in finally even when reading fails, and an SQLException
     * is wrapped in a SystemException.
     */
    private String getDriverVersion() throws Exception {
        DataSource datasource = sm.getDataSource();

        Connection con = null;
        try {
            con = datasource.getConnection();
            // A null connection yields an empty version string instead of failing.
            if(con == null) return "";
            
            DatabaseMetaData dbmetadata = con.getMetaData();
            return dbmetadata.getDriverVersion();
        } catch(SQLException e) {
            throw new SystemException(e);
        } finally {
            if(con != null) con.close();
        }        
    }

    public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
        request.addExceptionMessage(new StringBuffer("[실패] - [odbc버전] ").append(getDriverVersion()).append("  - [error상세] ").append(cause.getMessage()).toString());
        return null;
    }
}
