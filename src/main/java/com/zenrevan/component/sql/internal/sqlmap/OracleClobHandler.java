/*
 * Writes a String into a CLOB column of the current ResultSet row by calling, through reflection,
 * a getCharacterOutputStream method on the Clob object returned by getClob, then closing the
 * writer. For inserts and updates it supplies empty_clob() as SQL text.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.io.Writer;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OracleClobHandler implements ILobHandler {
    
    /**
     * @see com.zenrevan.component.sql.internal.sqlmap.ILobHandler#setParameter(java.sql.ResultSet, java.lang.String, java.lang.Object)
     */
    public void setParameter(ResultSet rs, String column, Object value) throws SQLException {
        Clob clob = rs.getClob(column);
        
        try {
	        Writer writer = null;
	        // The method is looked up on the runtime class with no parameters; if it is absent,
	        // NoSuchMethodException is wrapped below.
	        Method method = clob.getClass().getMethod("getCharacterOutputStream",  null);
	        writer = (Writer) method.invoke(clob, null);
	        writer.write((String) value);
	        // Closing the writer flushes the written text first.
	        writer.close();
        } catch (Exception e) {
            // A value that is not a String fails the cast and ends up here as well.
            throw new SystemException(e);
        }
    }
    
    public void setParameter(ResultSet rs, int column, Object value) throws SQLException {
        Clob clob = rs.getClob(column);
        
        try {
	        Writer writer = null;
	        Method method = clob.getClass().getMethod("getCharacterOutputStream",  null);
	        writer = (Writer) method.invoke(clob, null);
	        writer.write((String) value);
	        writer.close();
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }
    
    public Object getEmptyValue() {
        // The insert and update decorators put this text into the SQL where this column's "?"
        // stood.
        return "empty_clob()";
    }
}
