package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.dao.DataAccessObject;
import com.zenrevan.component.key.IKeyManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.IMapIteratorStrategy;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 순차적으로 값이 증가하는 키 값을 가져오는 컴포넌트
 * 
 */
public class SequenceKeyManagement extends DataAccessObject implements IKeyManagement {
	private static final String IDENTIFIER_PART = "(?:\\p{L}[\\p{L}\\p{N}_$#]*|\"[^\"]+\")";
	/**
	 * A name starts with a letter and may also contain digits, _, $ and #, or it is double-quoted.
	 * Parts join with dots, with an optional @ suffix. The context is spliced into SQL text, so
	 * only names matching this are accepted.
	 */
	private static final Pattern SEQUENCE_NAME = Pattern.compile(
			IDENTIFIER_PART + "(?:\\." + IDENTIFIER_PART + ")*(?:@" + IDENTIFIER_PART + "(?:\\." + IDENTIFIER_PART + ")*)?");
	private String selectSql = "SELECT SEQUENCE.NEXTVAL FROM DUAL";
	private Map mappings = Collections.synchronizedMap(new HashMap());
	private String dataSourceName = null;

	/**
	 * 사용 데이터 소스를 설정하기 위해 호출하는 setter 메소드
	 * 
	 * @param dataSourceName 사용 데이터 소스 명
	 */
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	/**
	 * 컨텍스트별 시퀀스 이름으로 조회 SQL을 만들어 설정한다.
	 * 
	 * @param mappings 컨텍스트별 시퀀스 이름을 가지는 Map
	 */
	public void setMappings(Map mappings) {
		// getKey of concurrent requests adds the SQL of other contexts
		this.mappings = Collections.synchronizedMap(new HashMap());

		BaseUtils.iterateMap(mappings, new IMapIteratorStrategy() {
			public void iterate(Map target, Object key, Object value) {
				// Only the first SEQUENCE is replaced: ORDER_SEQ gives SELECT ORDER_SEQ.NEXTVAL
				// FROM DUAL.
				SequenceKeyManagement.this.mappings.put(key, selectSql.replaceFirst(
						"SEQUENCE", Matcher.quoteReplacement((String)value)));
			}
		});
	}

	/**
	 * 지정된 컨텍스트를 이용하여 키 값을 얻는다.
	 * 
	 * @param context 매핑이 없으면 시퀀스 이름으로 사용되는 컨텍스트
	 * @return 키 값
	 */
	public String getKey(String context) {
		String sql = null;
		if (mappings.containsKey(context))
			sql = (String)mappings.get(context);
		else {
			if (context == null || !SEQUENCE_NAME.matcher(context).matches())
				throw new IllegalArgumentException("Invalid sequence name: " + context);
			sql = selectSql.replaceFirst("SEQUENCE", Matcher.quoteReplacement(context));
			// The built SQL is cached under the context, so later calls for it skip validation.
			mappings.put(context, sql);
		}
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			if(dataSourceName == null) {
				conn = getConnection();
			} else {
				conn = getConnection(dataSourceName);
			}
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			// One row is expected. With none, getString throws and the SQLException is wrapped.
			rs.next();
			return rs.getString(1);
		} catch (SQLException e) {
			throw new SystemException(e);
		} finally {
			close(conn, ps, rs);
		}
	}
}
