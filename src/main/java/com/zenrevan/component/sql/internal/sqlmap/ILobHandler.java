/*
 * Contract for writing a value into a LOB column of a ResultSet row, addressed by column name or
 * index.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>LOB Streaming Handler</p>
 * 
 */
public interface ILobHandler {
    public void setParameter(ResultSet rs, String column, Object value) throws SQLException;
    public void setParameter(ResultSet rs, int column, Object value) throws SQLException;
    /**
     * Text that goes into the SQL where this parameter's "?" stood.
     */
    public Object getEmptyValue();
}
