/*
 * Authenticates a sign-on request against the user store and serves the configured page paths.
 * login looks up the user named by j_username, sets the user's locale from j_language or else from
 * the servlet request, checks the password unless a parameter turns checking off, and returns the
 * loaded profile. All three setters must be called before login, because it uses every one of the
 * three collaborators.
 */
package com.zenrevan.component.signon.internal;

import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.signon.ISignonManagement;
import com.zenrevan.component.signon.NotExistUserException;
import com.zenrevan.component.signon.PasswordException;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.user.IUserManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.IRequest;

import javax.servlet.http.HttpServletRequest;

public class SignonManagement implements ISignonManagement {
    
    protected IParameterManagement pm;
    protected IUserManagement um;
    protected ICryptoFactoryManagement cm;

    public void setParameterManagement(IParameterManagement pm) {
        this.pm = pm;
    }
    
    public void setUserManagement(IUserManagement um) {
    	this.um = um;
    }

    public void setCryptoFactoryManagement(ICryptoFactoryManagement cm) {
    	this.cm = cm;
    }

    /**
     * An unknown user name fails with NotExistUserException before the locale or the password is
     * touched.
     */
    public IUser login(IRequest request) throws NotExistUserException, PasswordException {
        String username = request.getStringParam("j_username");
        IUser user = um.getUser(username);

        if (user == null) throw new NotExistUserException();

        if (request.hasParameter("j_language")) {
			user.setLocale(BaseUtils.asLocale(request.getStringParam("j_language")));
		} else {
			// With no j_language parameter, the locale comes from the underlying servlet request,
			// which is fetched through the request adapter.
			HttpServletRequest httpRequest =
				(HttpServletRequest) request.getAdapter(HttpServletRequest.class);
			user.setLocale(httpRequest.getLocale());
		}

		// When the encrypted flag is set, the submitted password is md5-encoded before it is
		// compared, so the stored value must be in that encoded form.
		if (!pm.getBoolean("component.signon.noPasswordChecking")) {
			boolean encrypted = pm.getBoolean("component.signon.password.encrypted");

			if (encrypted) {
				if (!user.checkPassword(cm.encode("md5", request.getStringParam("j_password"))))
					throw new PasswordException();
			} else
			if (!user.checkPassword(request.getStringParam("j_password")))
				throw new PasswordException();
		}

		return um.loadProfile(user);
    }

    public void logout(IUser user) {
    }

	/**
	 * Grants every user access to every resource in every mode.
	 */
	public boolean canAccessThisResource(IUser user, String resource, String mode) {
		return true;
	}

	/**
	 * Each page getter reads its path from parameter management at the time it is called.
	 */
	public String getLoginPage() {
		return pm.getString("component.signon.loginPage");
	}

    public String getLogoutPage() {
        return pm.getString("component.signon.logoutPage");
    }

	public String getMainPage() {
		return pm.getString("component.signon.mainPage");
	}

	public String getAccessErrorPage() {
		return pm.getString("component.signon.accessErrorPage");
	}
}
