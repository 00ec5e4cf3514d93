/*
 * Decides, from element name and namespaced id, whether a statement gets parsed.
 */
package com.zenrevan.component.sql.internal.sqlmap;

public interface ISqlStatementFilter {
	public boolean validate(String statementType, String statementId);
}
