/*
 * Changes the signed-in user's password from a popup form. When the encrypted parameter is on,
 * both the current and the new password are MD5-encoded first, so they compare with, and are
 * stored in, the same form as the stored PASSWORD. A mismatch with the stored value throws
 * IllegalStateException, which handleException turns into an alert and a step back; a match
 * updates the row inside a transaction and closes the popup with a message.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Map;

public class ChangePasswordAction extends Action {
    protected ITransactionManagement tm;
    protected IParameterManagement pm;
    protected ICryptoFactoryManagement cm;

    public ChangePasswordAction() {
        tm = (ITransactionManagement) getComponent(ITransactionManagement.class);
        pm = (IParameterManagement) getComponent(IParameterManagement.class);
        cm = (ICryptoFactoryManagement) getComponent(ICryptoFactoryManagement.class);
    }
    
    /**
     * @see com.zenrevan.framework.core.Action#execute(IRequest)
     */
    public IResponse execute(IRequest request) throws Exception {
        Map map = AladdinUtils.getAuditableMap(request);

        boolean encrypted = pm.getBoolean("component.signon.password.encrypted");
        if(encrypted) {
            map.put("password", cm.encode("md5", request.getStringParam("password")));
            map.put("newPassword", cm.encode("md5", request.getStringParam("newPassword")));
        }
        
        //현재 비밀번호가 일치하는지 검증한다.
        Map user = (Map) getItem("aladdin.user.getUser", request.getUser().getId());
        String password = (String) user.get("PASSWORD");
        // This check runs before the transaction begins, so a wrong current password never reaches
        // the update; the value compared is the form value, encoded or not.
        if(!map.get("password").equals(password)) {
            throw new IllegalStateException();
        }

        try {
            tm.begin();
            
            createObject("aladdin.user.updatePassword", map);
            
            tm.commit();

            return closePopupWindow(getMessage("SKCC_1042"));
        } catch(Exception e) {
            // Rollback undoes the update before the exception is rethrown to the framework's
            // handling.
            tm.rollback();
            throw e;
        }
    }

    /**
     * @see com.zenrevan.framework.core.Action#handleException(IRequest, Throwable)
     */
    public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
        if(cause instanceof IllegalStateException) {
            return alertAndBack(getMessage("SKCC_1043"));
        }
        return super.handleException(request, cause);
    }
}
