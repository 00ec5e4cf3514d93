/*
 * Runs LOB-aware insert and update statements in two passes over one JDBC connection. init parses
 * the collected config files with an Oracle parser and a LOB statement filter into a map of
 * statements keyed by id. updateObject looks a statement up and runs its base SQL with the
 * non-managed parameters. It then runs the statement's own SQL, keyed by the primary-key
 * parameters, and hands each parameter with a registered LOB handler to that handler on the first
 * row. Values come from a Map by key, or from bean getters found by reflection. setConfigFile
 * calls must come before init, and both init and setSqlManagement must come before updateObject,
 * since sqlMappings and sm start as null.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.sqlmap.engine.type.JdbcTypeRegistry;
import com.ibatis.sqlmap.engine.type.TypeHandler;
import com.ibatis.sqlmap.engine.type.TypeHandlerFactory;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ILobManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.sql.internal.sqlmap.AbstractSqlMapConfigParser;
import com.zenrevan.component.sql.internal.sqlmap.ILobHandler;
import com.zenrevan.component.sql.internal.sqlmap.ISqlStatement;
import com.zenrevan.component.sql.internal.sqlmap.LobHandlerFactory;
import com.zenrevan.component.sql.internal.sqlmap.LobStatementFilter;
import com.zenrevan.component.sql.internal.sqlmap.OracleSqlMapConfigParser;
import com.zenrevan.component.sql.internal.sqlmap.ParameterMap;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OracleLobManagement implements ILobManagement {

    private Log log = LogFactory.getLog(OracleLobManagement.class);
    /**
     * Paths added by setConfigFile and read on every init; entries are never removed, so refresh
     * re-parses the same list.
     */
    private List configFiles;

    /**
     * Statement id to ISqlStatement, replaced as a whole by each init and null until the first
     * one.
     */
    private Map sqlMappings;
    private ISqlManagement sm;

    private TypeHandlerFactory typeHandlerFactory;

    private LobHandlerFactory lobHandlerFactory;

    public OracleLobManagement() {
        configFiles = new ArrayList();
        sqlMappings = null;

        sm = null;

        typeHandlerFactory = new TypeHandlerFactory();
        // setLobHandler registers handlers in this factory, and updateObject looks them up by each
        // parameter's JDBC type name.
        lobHandlerFactory = LobHandlerFactory.getInstance();
    }

    public void init() {
        AbstractSqlMapConfigParser parser = new OracleSqlMapConfigParser(new LobStatementFilter(), configFiles);
        sqlMappings = parser.parse();
        // Each parsed id and its SQL is logged at debug level; the message is built even when
        // debug is off.
        Iterator i = sqlMappings.keySet().iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            ISqlStatement stmt = (ISqlStatement) sqlMappings.get(key);
            log.debug(new StringBuffer(">>>").append(key).append(" :  ").append(stmt.getSql()).toString());
        }
    }

    /**
     * Inserts take the same two-pass path as updates, so the count returned is that of the base
     * statement.
     */
    public int createObject(String mapStmtName, Object paramValues) {
        return updateObject(mapStmtName, paramValues);
    }

    public int updateObject(String mapStmtName, Object paramValues) {
        // The row count of the insert or update. Failures surface as SystemException.
        int result = -1;
        // Decided once, so that every getValue call in all three loops reads the same way: map
        // lookup or getter.
        boolean isMapTypeParam = paramValues instanceof Map;
        ISqlStatement sqlMapping = (ISqlStatement) sqlMappings.get(mapStmtName);
        Connection con = null;
        // An unknown id fails before a connection is taken, so there is nothing to close.
        if (sqlMapping == null) {
            throw new SystemException(new StringBuffer("SqlMap ID : ").append(mapStmtName).append(" doesn't exist.")
                    .toString());
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            con = sm.getDataSource().getConnection();
            List params = sqlMapping.getParams();

            String updateSql = sqlMapping.getBase().getSql();
            pstmt = con.prepareStatement(updateSql);
            if (log.isDebugEnabled()) {
                log.debug(updateSql);
            }

            // Base SQL binds only non-managed parameters, in list order from 1: for params [id,
            // name, content(managed)], id goes to 1 and name to 2.
            int paramIndex = 1;
            for (int i = 0; i < params.size(); i++) {
                ParameterMap pMap = (ParameterMap) params.get(i);
                if (!pMap.isManagedType()) {
                    setParameter(pstmt, pMap, paramValues, paramIndex, isMapTypeParam);
                    paramIndex++;
                }
            }
            result = pstmt.executeUpdate();
            // Closed here because pstmt is reassigned below, and finally closes only the last
            // statement.
            pstmt.close();

            if (log.isDebugEnabled()) {
                log.debug(sqlMapping.getSql());
            }
            pstmt = con.prepareStatement(sqlMapping.getSql());
            paramIndex = 1;
            for (int i = 0; i < params.size(); i++) {
                ParameterMap pMap = (ParameterMap) params.get(i);
                if (pMap.isPrimaryKey()) {
                    setParameter(pstmt, pMap, paramValues, paramIndex, isMapTypeParam);
                    paramIndex++;
                }
            }

            rs = pstmt.executeQuery();
            paramIndex = 1;
            // Only the first row is used, and with no row the LOB columns are left as they are.
            // The column index counts only parameters whose JDBC type has a LOB handler. For [id,
            // name, content CLOB, image BLOB] with handlers for CLOB and BLOB, content is column 1
            // and image is column 2, so the query must select them in that order.
            if (rs.next()) {
                for (int i = 0; i < params.size(); i++) {
                    ParameterMap pMap = (ParameterMap) params.get(i);
                    ILobHandler resultHandler = lobHandlerFactory.getHandler(pMap.getJdbcType());
                    if (resultHandler != null) {
                        Object paramValue = getValue(paramValues, pMap.getPropertyName(), isMapTypeParam);
                        resultHandler.setParameter(rs, paramIndex, paramValue);
                        paramIndex++;
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, SQL or reflection, is wrapped; finally closes the result set, statement
            // and connection in reverse order of opening.
            throw new SystemException(ex);
        } finally {
            close(rs);
            close(pstmt);
            close(con);
        }
        return result;
    }

    private void setParameter(PreparedStatement pstmt, ParameterMap paramMap, Object paramValues, int paramIndex,
            boolean isMapTypeParam) throws SQLException {
        // A null value has no class: it is logged as null, picks no type handler and is bound as SQL NULL below.
        Object value = getValue(paramValues, paramMap.getPropertyName(), isMapTypeParam);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("parameter [").append(paramIndex).append(",").append(value == null ? null : value.getClass()).append("] ").append(
                    value).toString());
        }

        // The first non-null value picks a handler from its class and JDBC type and stores it on
        // the ParameterMap, so later calls reuse it.
        TypeHandler typeHandler = paramMap.getTypeHander();
        if (typeHandler == null && value != null) {
            typeHandler = typeHandlerFactory.getTypeHandler(value.getClass(), paramMap.getJdbcType());
            paramMap.setTypeHander(typeHandler);
        }

        // A value the handler reports equal to the configured null string, such as -1 against
        // "-1", is bound as SQL NULL.
        String nullValueString = paramMap.getNullValue();
        if (nullValueString != null && value != null) {
            if (typeHandler.equals(value, nullValueString)) {
                value = null;
            }
        }

        if (value != null) {
            typeHandler.setParameter(pstmt, paramIndex, value, paramMap.getJdbcType());
        } else {
            // An unknown or missing JDBC type name falls back to Types.OTHER.
            int jdbcType = JdbcTypeRegistry.getType(paramMap.getJdbcType());
            if (jdbcType != JdbcTypeRegistry.UNKNOWN_TYPE) {
                pstmt.setNull(paramIndex, jdbcType);
            } else {
                pstmt.setNull(paramIndex, Types.OTHER);
            }
        }

    }

    /**
     * For a map, a missing key gives null. For a bean, "content" becomes getContent() called with
     * no arguments. An empty name, a missing getter or a failing call is wrapped in
     * SystemException.
     */
    private Object getValue(Object params, String propertyName, boolean isMapType) {
        if (isMapType) {
            return ((Map) params).get(propertyName);
        }
        try {
            char[] propChars = propertyName.toCharArray();
            String getter = "get";
            getter += Character.toUpperCase(propChars[0]);
            getter += new String(propChars, 1, propChars.length - 1);
            Method m = params.getClass().getMethod(getter, null);
            return m.invoke(params, null);
        } catch (Exception e) {
            throw new SystemException("", e);
        }
    }

    /**
     * Reflection lets one helper close a ResultSet, statement or connection; errors are only
     * logged, so one failed close does not stop the rest.
     */
    private void close(Object resource) {
        if (resource != null) {
            Class clazz = resource.getClass();
            try {
                Method m = clazz.getMethod("close", null);
                m.invoke(resource, null);
            } catch (Exception ex) {
                log.error("", ex);
            }
        }
    }

    public void refresh() {
        init();
    }

    public void setConfigFile(String filePath) {
        configFiles.add(filePath);
    }

    public void setSqlManagement(ISqlManagement sm) {
        this.sm = sm;
    }

    /**
     * Takes "key:className". The text before the first colon is the key, and the rest names an
     * ILobHandler class with a public no-arg constructor. A string with no colon throws
     * StringIndexOutOfBoundsException.
     */
    public void setLobHandler(String handler) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String key = handler.substring(0, handler.indexOf(':'));
        Class clazz = Class.forName(handler.substring(handler.indexOf(':') + 1));
        lobHandlerFactory.register(key, (ILobHandler) clazz.newInstance());
    }
}
