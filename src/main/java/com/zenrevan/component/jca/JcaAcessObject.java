/*
 * Base class for data access through J2EE Connector Architecture (CCI) connections obtained by
 * name from the naming component. The naming component is looked up once, when the class is
 * initialized, and is shared by all subclasses. Subclasses get a connection, create interactions
 * on it and pass it back to close. The transaction helpers do nothing for a null transaction and
 * wrap ResourceException in SystemException.
 */
package com.zenrevan.component.jca;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.naming.INamingManagement;

import java.sql.SQLException;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSet;

public abstract class JcaAcessObject {

    private static INamingManagement nm = (INamingManagement)getComponent(INamingManagement.class);

    protected static Object getComponent(Class type) {
        return ComponentRegistry.lookup(type);
    }

    protected Connection getConnection(String name) throws ResourceException {
        return nm.getJcaConnectionFactory(name).getConnection();
    }

    protected Interaction createInteraction(Connection con)  throws ResourceException {
        return con.createInteraction();
    }

    protected void close(Connection con) {
        close(con, null);
    }

    /**
     * Close failures are ignored, so the connection is still closed after a result set fails to
     * close.
     */
    protected void close(Connection con, ResultSet rs) {

        if(rs != null) {
            try{
                rs.close();
            }catch(SQLException e) {}
        }
        if(con != null)
            try {con.close();}catch(ResourceException e){/* ignore */ }
    }

    protected void begin(LocalTransaction tx) {

        try{
	        if(tx != null)
	            tx.begin();
		}catch(ResourceException e) {
			throw new SystemException(e);
		}

    }

    protected void commit(LocalTransaction tx) {
        try{
        	if(tx != null)
            	tx.commit();
		}catch(ResourceException e) {
			throw new SystemException(e);
		}
    }

    protected void rollback(LocalTransaction tx) {
	    if(tx != null)
            try{tx.rollback();}catch(ResourceException e) {throw new SystemException(e);}
    }
}
