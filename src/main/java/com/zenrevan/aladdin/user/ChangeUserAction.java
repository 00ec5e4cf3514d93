/*
 * Lets one user act as another and switch back. With p_mode present, the current user's id is kept
 * in the session as j_realuser, unless one is already there, and the user named by id becomes the
 * session's j_user; without p_mode, the stored real user is restored and the marker removed.
 * Either way the chosen user is loaded, given the current locale, filled with roles through
 * loadProfile, and the browser is sent to the user list.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.component.user.IUser;
import com.zenrevan.component.user.IUserManagement;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeUserAction extends Action {
    private Log log = LogFactory.getLog(ChangeUserAction.class);
    private IUserManagement um;
    
    public ChangeUserAction() {
        um = (IUserManagement)getComponent(IUserManagement.class);
    }
    
    /**
     * @see com.zenrevan.framework.core.Action#execute(IRequest)
     */
    public IResponse execute(IRequest request) throws Exception {
        String realUser = (String) request.findSessionObject("j_realuser");
        String newId = request.getStringParam("id");

        if(request.hasParameter("p_mode")) {
            // session에 이미 원사용자가 있으면 그것을 덮어쓰지 않는다.
            String id = request.getUser().getId();
            // Switching to oneself is refused; handleException turns this into an alert.
            if(id.equals(newId)) throw new IllegalStateException();
            
            if(realUser == null) {
                request.addSessionObject("j_realuser", id);
                realUser = id;
            }
            
            log.warn(new StringBuffer("원사용자 : ").append(realUser)
                                .append(" / 변경된 사용자 : ").append(newId).toString()
                                );
            
        } else {
            // If no j_realuser is in the session, newId becomes null here and is passed on to
            // getUser.
            newId = realUser;
            request.removeSessionObject("j_realuser");
        }

        IUser user = um.getUser(newId);
        user.setLocale(request.getUser().getLocale());
        um.loadProfile(user);
        request.addSessionObject("j_user", user);

        return sendRedirect("UserList.jsp");
    }
    
    /**
     * @see com.zenrevan.framework.core.Action#handleException(IRequest, Throwable)
     */
    public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
        if(cause instanceof IllegalStateException) {
            return alertAndBack(getMessage("SKCC_1044"));
        }
        
        return super.handleException(request, cause);
    }
}
