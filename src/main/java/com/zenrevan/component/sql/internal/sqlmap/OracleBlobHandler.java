package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Writes a byte[] value into the column through a getBinaryOutputStream method found by reflection
 * on the object from getBlob, then closes the stream. A value of another type, or any reflection or I/O failure, is
 * rethrown as SystemException.
 */
public class OracleBlobHandler implements ILobHandler {

    /**
     * @see com.zenrevan.component.sql.internal.sqlmap.ILobHandler#setParameter(java.sql.ResultSet, java.lang.String, java.lang.Object)
     */
    public void setParameter(ResultSet rs, String column, Object value) throws SQLException {
        Blob blob = rs.getBlob(column);
        OutputStream out = null;
        
        try {
	        // Null parameter types select the no-argument method.
	        Method method = blob.getClass().getMethod("getBinaryOutputStream", null);
	        out = (OutputStream)method.invoke(blob, null);
	        byte [] data = (byte[])value;
	        out.write(data);
	        out.close();
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }

    public void setParameter(ResultSet rs, int column, Object value) throws SQLException {
        Blob blob = rs.getBlob(column);
        OutputStream out = null;
        
        try {
	        Method method = blob.getClass().getMethod("getBinaryOutputStream", null);
	        out = (OutputStream)method.invoke(blob, null);
	        byte [] data = (byte[])value;
	        out.write(data);
	        out.close();
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }
    
    public Object getEmptyValue() {
        // This SQL text replaces the BLOB parameter in rewritten insert and update statements.
        return "empty_blob()";
    }


}
