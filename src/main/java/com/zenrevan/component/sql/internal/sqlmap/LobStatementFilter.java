/*
 * Accepts only insert and update elements whose namespaced id ends in "-lob"; for example, an
 * update with id "doc.save-lob" passes, and "doc.save" does not.
 */
package com.zenrevan.component.sql.internal.sqlmap;

public class LobStatementFilter implements ISqlStatementFilter {

    /**
     * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatementFilter#validate(java.lang.String, java.lang.String)
     */
    public boolean validate(String statementType, String statementId) {
    	/* 처리대상이 되는 INSERT, UPDATE Statement를 필터링 한다. */
        if ((!statementType.equals("insert") && !statementType.equals("update")) || !statementId.endsWith("-lob")) {
            return false;
        } else {
            return true;
        }
    }

}
