package com.zenrevan.component.sql.internal.handler;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.zenrevan.component.value.MfDate;

import java.sql.SQLException;

/**
 * iBatis TypeHandlerCallback 구현한 것으로 java.sql.Types.VARCHAR 형식의 필드를 MfDate 형식으로 변환하기 위한
 * 처리 기능을 구현한 클래스
 */
public class MfDateTypeHandler implements TypeHandlerCallback {

    /**
     * MfDate를 인자로 받아 ParameterSetter에 java.sql.Types인 VARCHAR형식으로 값을 셋트한다.
     * @param ps 반환 파라매터 셋트
     * @param value 설정 값
     * @throws SQLException SQL 예외
     */
    public void setParameter(ParameterSetter ps, Object value) throws SQLException {
        if (value == null) {
            // Binds NULL explicitly so the statement parameter is always set.
            ps.setString(null);
            return;
        }
        MfDate date = (MfDate) value;
        // Stored as the plain string form from getPlain.
        ps.setString(date.getPlain());
    }

    /**
     * ResultGetter에 java.sql.Types VARCHAR형식 값을 MfDate로 변환한다.
     * @param rs 결과셋
     * @return 가져온 값 중 인자값의 형식에 맞는 MfDate
     * @throws SQLException SQL 예외
     */
    public Object getResult(ResultGetter rs) throws SQLException {
        String date = rs.getString();
        // A NULL column yields null instead of an MfDate.
        return date != null ? new MfDate(date) : null;
    }

    /**
     * 전달 받은 문자열을 변환 없이 그대로 반환한다.
     * @param s 변환할 문자열
     * @return 문자열을 반환 
     */
    public Object valueOf(String s) {
        return s;
    }

}
