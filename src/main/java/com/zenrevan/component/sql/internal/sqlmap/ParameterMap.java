/*
 * Holds the description of one #...# placeholder parsed from a mapped SQL statement: the bean
 * property it reads, its JDBC type name, its null-value marker, the target column and whether it
 * identifies the row. UpdateStatement builds one per placeholder, so list position matches the ?
 * position. The type handler and the managed-type flag are not set by the constructor; they start
 * as null and false until their setters run.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import com.ibatis.sqlmap.engine.type.TypeHandler;

public class ParameterMap {
	private String propertyName  = null;
	private String columnName    = null;
	private String jdbcType      = null;
	/**
	 * Filled from the constructor's defaultValue argument and from setDefaultValue; getNullValue
	 * reads this same field.
	 */
	private String nullValue     = null;
	private boolean isManagedType = false;
	private TypeHandler typeHander = null;
	private boolean isPrimaryKey    = false;

	public ParameterMap(String propertyName, String jdbcType, String defaultValue, String columnName, boolean isPrimaryKey){
		this.propertyName = propertyName;
		this.jdbcType = jdbcType;
		this.nullValue = defaultValue;
		this.columnName = columnName;
		this.isPrimaryKey = isPrimaryKey;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getNullValue() {
		return nullValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.nullValue = defaultValue;
	}
	public String getJdbcType() {
		return jdbcType;
	}
	public void setJdbcType(String jdbcType) {
		this.jdbcType = jdbcType;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String name) {
		this.propertyName = name;
	}
	public TypeHandler getTypeHander() {
		return typeHander;
	}
	public void setTypeHander(TypeHandler typeHander) {
		this.typeHander = typeHander;
	}
	public boolean isManagedType() {
		return isManagedType;
	}
	public void setManagedType(boolean isManagedType) {
		this.isManagedType = isManagedType;
	}
	public boolean isPrimaryKey() {
		return isPrimaryKey;
	}
	public void setPrimaryKey(boolean isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}	
}
