package com.zenrevan.component.sql.internal.handler;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;

import java.sql.SQLException;

/**
 * iBatis TypeHandlerCallback 구현한 것으로 com.zenrevan.component.code.ICode 인터페이스를 구현한 객체를 처리하기 위한
 * 처리 기능을 구현한 클래스
 */
public class CodeTypeHandler implements TypeHandlerCallback {
    
    private ICodeManagement cm;
    
    public CodeTypeHandler() {
        // Looked up once at construction, so ICodeManagement must be registered before iBatis
        // creates this handler.
        cm = (ICodeManagement) ComponentRegistry.lookup(ICodeManagement.class);
    }

    /**
     * ICode를 인자로 받아 ParameterSetter에 java.sql.Types인 VARCHAR형식으로 값을 셋트한다.
     * @param ps 반환 파라매터 셋트
     * @param value 설정 값
     * @throws SQLException SQL 예외
     */
    public void setParameter(ParameterSetter ps, Object value) throws SQLException {
        if (value == null) {
            // Unlike the date and registration-number handlers, null leaves the parameter unset
            // instead of binding NULL.
            return;
        }
        ICode code = (ICode) value;
        ps.setString(code.getId());
    }

    /**
     * ResultGetter에 java.sql.Types VARCHAR형식 값을 ICode로 변환한다.
     * @param rs 결과셋
     * @return 가져온 값 중 인자값의 형식에 맞는 ICode
     * @throws SQLException SQL 예외
     */
    public Object getResult(ResultGetter rs) throws SQLException {
        String id = rs.getString();
        // The stored id is resolved through code management. A NULL column stays null.
        return id != null ? cm.getCode(id): null;
    }

    /**
     * 전달 받은 문자열을 변환 없이 그대로 반환한다.
     * @param s 변환할 문자열
     * @return 문자열을 반환 
     */
    public Object valueOf(String s) {
        // Returns the string unchanged, not an ICode.
        return s;
    }

}
