package com.zenrevan.component.sql.internal.sqlmap;

import java.util.List;

/** Sql statements. */
public interface ISqlStatement {
    /** get Sql Statement text. */
    public String getSql();
    /**
     * Returns the statement text as read from the map file, before any rewriting.
     */
    public String getRawSql();
    /** return parameters. */
    public List getParams();
    
    /** 
     * if statement is decorator, return base statement.
     * @return base sql statement.
     */
    public ISqlStatement getBase();
}
