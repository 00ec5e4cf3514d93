package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns "INSERT INTO T (c1, ...) VALUES (#p:TYPE#, ...)" into SQL with ? markers. It adds one
 * ParameterMap per #...# value, in column order.
 */
public class InsertStatement implements ISqlStatement {
	private String sql = null;
	private List paramMaps = null;
	private String rawSql = null;
	
	public InsertStatement(String mapStatement) {
		/* Sql 구문 Key 변환.  ( TABLE_NAME ( col1, col2 ...) VALUES ( #val:VARCHAR#, ...) )*/
		rawSql = mapStatement;
		/* param 정보 */
		paramMaps = new ArrayList();
		/* split */
		int valueIdx = indexOfKeyword(mapStatement, "VALUES");
		// "VALUES" is found in any case, as a word of its own. The +6 skips past the keyword.
		String front = mapStatement.substring(0, valueIdx);
		String rear = mapStatement.substring(valueIdx+6);
		// Columns are split on every comma, and their count must equal the number of values.
		String [] colums = front.substring(front.indexOf('(') + 1, front.lastIndexOf(')')).split(",");
		String [] params = parseValues(rear.substring(rear.indexOf('(') + 1, rear.lastIndexOf(')')));
		if (colums.length != params.length) {
		    throw new SystemException(new StringBuffer("Invalid SQL Statement or Can't parsing  : ").append(rawSql).toString());
		}
		/* parsing target SQL */
		sql = front.substring(0, front.indexOf('('));
		sql += " ( ";
		String sqlRear = " VALUES (";
		for (int i = 0; i < colums.length; i++) {
		    if (i != 0) {
		        sql += ',';
		        sqlRear += ',';
		    }
		    sql += colums[i];
			String unit = params[i];
			if (unit.indexOf('#') >= 0) {
				// The text between the first and last '#' is split on ':' into up to four parts,
				// passed in order to ParameterMap. Parts that are absent stay null. The PK flag is
				// set only when a fourth part equals "PK". For example, "#val:CLOB#" gives {"val",
				// "CLOB", null, null}. More than four parts do not fit cUnits, and arraycopy
				// throws.
				String paramDef = unit.substring(unit.indexOf('#') + 1, unit.lastIndexOf('#'));
				String [] pUnits = paramDef.split(":");
				String [] cUnits = new String[4];
				System.arraycopy(pUnits, 0, cUnits, 0, pUnits.length); 
				/* parsing */
				ParameterMap paramMap = new ParameterMap(cUnits[0], cUnits[1], cUnits[2], colums[i], (pUnits.length >= 4 ? cUnits[3].equals("PK") : false));
				paramMaps.add(paramMap);
				// Text around the marker is kept, so "UPPER(#a#)" becomes "UPPER(?)".
				sqlRear += unit.substring(0, unit.indexOf('#'));
				sqlRear += '?';
				sqlRear += unit.substring(unit.lastIndexOf('#') + 1);
			} else {
			    // A value without '#' is copied unchanged and gets no ParameterMap.
			    sqlRear += unit;
			}
		}
		sql += ')';
		sql += sqlRear;
		sql += ')';
	}

	/**
	 * Index of the first keyword that stands as a word of its own, in any case, or -1. "SET" in
	 * "UPDATE ASSET SET" is the second one, and a column OLD_VALUES holds no VALUES.
	 */
	public static int indexOfKeyword(String sql, String keyword) {
		Matcher m = Pattern.compile("(?i)\\b" + keyword + "\\b").matcher(sql);
		return m.find() ? m.start() : -1;
	}

	/**
	 * Splits a VALUES list on commas that lie outside parentheses and single quotes. Fragments are
	 * rejoined with the commas they were split on. For example, "#a#, NVL(#b#, 'x,y'), 1" yields
	 * "#a#", " NVL(#b#, 'x,y')" and " 1", with leading spaces kept.
	 */
	public static String [] parseValues(String valuesStatement) {
		String [] values = valuesStatement.split(",");
		/* 파싱 결과 */
		List valueList = new ArrayList();
		/* 괄호의 깊이 */
		int parenthesisCnt = 0;
		/* 인용 ( ' 문자사이) 여부 */
		boolean inQuotation = false;
		/* 임시 문자열 */
		String temp = "";
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length(); j++) {
				char c = values[i].charAt(j);
				// Parentheses inside a quoted literal do not change the depth.
				if (!inQuotation && c == '(') {
					parenthesisCnt++;
				} else if (!inQuotation && c == ')') {
					parenthesisCnt--;
				} else if (c == '\'') {
					inQuotation = !inQuotation;
				}
			}
			// A fragment is held back until quotes and parentheses are balanced again.
			if (inQuotation || parenthesisCnt != 0) {
				temp += temp.equals("") ? "" : ",";
				temp += values[i];
			} else {
				temp += temp.equals("") ? "" : ",";
				temp += values[i];
				valueList.add(temp);
				temp = "";
			}
		}
		/* 파싱결과를 반환한다. */
		String [] result = new String[valueList.size()];
		for(int i = 0; i < valueList.size(); i++) {
			result[i] = (String) valueList.get(i);
		}
		return result;
	}

	/**
	 * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatement#getSql()
	 */
	public String getSql() {
		return sql;
	}
	
	/**
	 * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatement#getParams()
	 */
	public List getParams() {
		return paramMaps;
	}

	/**
	 * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatement#getBase()
	 */
	public ISqlStatement getBase() {
		return null;
	}

	/**
	 * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatement#getRawSql()
	 */
	public String getRawSql() {
		return rawSql;
	}

	/* for test */
	public static void main(String[] args) {
    		String sql = "INSERT INTO CLOB_TLB (ID, COL_CLOB, DESCRIPTION) VALUES ( #id#, #val:CLOB#, #description#)";
    		InsertStatement stmt = new InsertStatement(sql);
    		System.out.println(stmt.getRawSql());
    		System.out.println(stmt.getSql());
	}
}
