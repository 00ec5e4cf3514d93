/*
 * Tests a JDBC connection described by request parameters and reports the database's metadata.
 * onLoad checks the named class is a java.sql.Driver, loads it and opens a connection. It then
 * calls every no-argument DatabaseMetaData method by reflection, and convertResultSetToMap turns
 * any ResultSet result into a list of rows. Each method name and its value or failure becomes an
 * entry in the "attributes" request object, and the connection is closed afterwards.
 */
package com.zenrevan.aladdin.test;

import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConnectionTestBehind extends Behind {

    public IResponse onLoad(IRequest request) throws Exception {
		// Without a q_driver parameter nothing is tested and no attributes are added.
		if (!request.hasParameter("q_driver")) return null;

		String driver = request.getStringParam("q_driver");
		String url = request.getStringParam("q_url");
		String username = request.getStringParam("q_username");
		String password = request.getStringParam("q_password");
		Connection con = null;
		try {
			// only a JDBC driver is initialized: the class is checked before its static initializers run
			if (!java.sql.Driver.class.isAssignableFrom(Class.forName(driver, false, ConnectionTestBehind.class.getClassLoader())))
				throw new ClassCastException(driver + " is not a java.sql.Driver");
			// This second lookup initializes the class, and a JDBC driver registers itself with
			// DriverManager in its static initializer, which getConnection needs in order to find
			// it.
			Class.forName(driver);
			
			con = DriverManager.getConnection(url, username, password);
		} catch (Exception e) {
			 // Failures in the driver lookup, the type check or the connection all end here as a
			 // request message, so the metadata step below runs only after a connection was
			 // obtained.
			 request.addExceptionMessage("예외가 발생하였습니다. "+e);
			 return null;
		}
		
		try {
			DatabaseMetaData dmd = con.getMetaData();
			// Call every no-argument DatabaseMetaData method and collect its result or failure
			Method[] methods = DatabaseMetaData.class.getMethods();
			List attributes = new ArrayList();
			for (int i = 0; i < methods.length; i++) {
				Class[] paramTypes = methods[i].getParameterTypes();
				if (paramTypes.length == 0) {
					Object value = null;
					try {
						// A null argument array is accepted for zero-parameter methods, which are
						// the only ones that reach this call.
						value = methods[i].invoke(dmd, null);
						if (value instanceof ResultSet) 
							value = convertResultSetToMap((ResultSet) value);
					} catch (Throwable e) {
						// Reflection wraps the method's own exception, so its cause is stored when
						// present; the failure object itself becomes the reported value.
						value = e.getCause() != null ? e.getCause() : e;
					}
						Map map = new HashMap();
						map.put("key", methods[i].getName());
						map.put("value", value);
						attributes.add(map);
				}
			}
			request.addRequestObject("attributes", attributes);
		} finally {
			if (con != null) con.close();
		}
		return null;
	}
	
	// Reads every remaining row into a list of column-name-to-value maps and then closes the
	// result set. An empty result gives an empty list, and a repeated column name keeps only the
	// last value put for it.
	protected List convertResultSetToMap(ResultSet rs) throws SQLException {
	    List result = new ArrayList();
	    ResultSetMetaData rsmd = rs.getMetaData();
	    while (rs.next()) {
	        Map row = new HashMap();
            for (int i = 1; i <= rsmd.getColumnCount(); i++) { 
                String columnName = rsmd.getColumnName(i);
                row.put(columnName, rs.getObject(columnName));
            }
            result.add(row);
	    }
	    rs.close();
	    return result;
	}
}
