package com.zenrevan.component.sql.internal.handler;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.zenrevan.component.value.Money;

import java.sql.SQLException;

/**
 * iBatis TypeHandlerCallback 구현한 것으로 com.zenrevan.component.value.Money 객체를 처리하기 위한
 * 처리 기능을 구현한 클래스
 */
public class MoneyTypeHandler implements TypeHandlerCallback {

    /**
     * Money를 인자로 받아 ParameterSetter에 java.sql.Types인 DECIMAL 형식으로 값을 셋트한다.
     * @param ps 반환 파라매터 셋트
     * @param value 설정 값
     * @throws SQLException SQL 예외
     */
    public void setParameter(ParameterSetter ps, Object value) throws SQLException {
        // Null leaves the parameter unset; nothing is bound.
        if(value == null) return;
        Money money = (Money) value;
        ps.setBigDecimal(money.amount());
    }

    /**
     * ResultGetter에 java.sql.Types BIGINT형식 값을 Money로 변환한다.
     * @param rs 결과셋
     * @return 가져온 값 중 인자값의 형식에 맞는 Money
     * @throws SQLException SQL 예외
     */
    public Object getResult(ResultGetter rs) throws SQLException {
        // Written as a BigDecimal but read as a long (whole won, as Money.wons takes it), so any
        // fraction is dropped. A NULL column gives null, not Money.wons(0).
        long result = rs.getLong();
        return rs.wasNull() ? null : Money.wons(result);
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
