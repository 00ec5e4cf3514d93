/*
 * Runs the key queries for the transaction test against a data source found by JNDI name.
 * getConnection looks up the DataSource and returns a new connection from it. getKey, createKey
 * and deleteKey each take their own connection, build their SQL around the given table name, and
 * close statement, result set and connection in finally blocks. No state is kept between calls, so
 * every method call works on a separate connection.
 */
package com.zenrevan.aladdin.test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class MultiTransactionTestDao {

    /**
     * The caller owns the returned connection and must close it; the InitialContext is closed here
     * because it is needed only for the lookup.
     */
    protected Connection getConnection(String jndiName) throws Exception {
        Context ctx = null;
        try {
            ctx = new InitialContext();
            DataSource ds = (DataSource) ctx.lookup(jndiName);
            return ds.getConnection();
        }
        finally {
            if (ctx != null) ctx.close();
        }
	}

    public List getKey(String jndiName, String tableName) throws Exception {

        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            con = getConnection(jndiName);
            // SK_KEY is aliased to KEY and read by position, so every result map holds the value
            // under "KEY"; an empty table gives an empty list.
            pstmt = con.prepareStatement(new StringBuffer("SELECT SK_KEY AS KEY FROM ").append(tableName).toString());
            rs = pstmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                Map map = new HashMap();
                map.put("KEY", rs.getString(1));
                result.add(map);
            }
            return result;
        }
        finally {
            // Resources close in reverse order of opening, and any that failed to open is still
            // null and skipped.
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            if (con != null) con.close();
        }
	}

    public void createKey (String jndiName, String tableName, String key) throws Exception {

        Connection con = null;
        PreparedStatement pstmt = null;
        try {
            con = getConnection(jndiName);
            // With no column list, the single bound value must fill the table's whole row, so the
            // table is expected to have just the key column.
            pstmt = con.prepareStatement(new StringBuffer("INSERT INTO ").append(tableName).append(" VALUES (?)").toString());
            pstmt.setString(1, key);
            pstmt.executeUpdate();
        }
        finally {
            if (pstmt != null) pstmt.close();
            if (con != null) con.close();
        }
	}
	
    
    public void deleteKey(String jndiName, String tableName, String key) throws Exception {

        Connection con = null;
        PreparedStatement pstmt = null;
        try {
            con = getConnection(jndiName);
            // When no row has a matching SK_KEY, nothing is deleted and no error is raised, so
            // deleting an absent key has no effect.
            pstmt = con.prepareStatement(new StringBuffer("DELETE FROM ").append(tableName).append(" WHERE SK_KEY = ?").toString());
            pstmt.setString(1, key);
            pstmt.executeUpdate();
        }
        finally {
            if (pstmt != null) pstmt.close();
            if (con != null) con.close();
        }
	}
}
