package com.zenrevan.component.sql.internal.handler;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.zenrevan.component.value.RegistrationNumber;

import java.sql.SQLException;

/**
 * iBatis TypeHandlerCallback 구현한 것으로 
 * com.zenrevan.component.value.RegistrationNumber의 객체를 처리하기 위한
 * 처리 기능을 구현한 클래스
 */
public class RegistrationNumberTypeHandler implements TypeHandlerCallback {

    /**
     * RegistrationNumber를 인자로 받아 ParameterSetter에 java.sql.Types인 VARCHAR형식으로 값을 셋트한다.
     * @param ps 반환 파라매터 셋트
     * @param value 설정 값
     * @throws SQLException SQL 예외
     */
    public void setParameter(ParameterSetter ps, Object value) throws SQLException {
        if (value == null) {
            // Binds NULL explicitly so the parameter is always set.
            ps.setString(null);
            return;
        }
        RegistrationNumber rn = (RegistrationNumber) value;
        ps.setString(rn.getPlain());
    }

    /**
     * ResultGetter에 java.sql.Types VARCHAR형식 값을 RegistrationNumber로 변환한다.
     * @param rs 결과셋
     * @return 가져온 값 중 인자값의 형식에 맞는 RegistrationNumber
     * @throws SQLException SQL 예외
     */
    public Object getResult(ResultGetter rs) throws SQLException {
        // No null check: a NULL column is passed to the RegistrationNumber constructor as null
        // instead of returning null.
        return new RegistrationNumber(rs.getString());
    }

    /**
     * 전달 받은 문자열을 변환 없이 그대로 반환한다.
     * @param value 변환할 문자열
     * @return 문자열을 반환 
     */
    public Object valueOf(String value) {
        return value;
    }

}
