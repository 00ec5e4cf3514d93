/*
 * Serves the help message for the request's "id" parameter, in the user's locale when a user is
 * present and as the default text otherwise; the help component is fetched once, when the action
 * is built.
 */
package com.zenrevan.component.help;

import com.zenrevan.component.user.IUser;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class HelpAction extends Action {

	private IHelpManagement hm;

	public HelpAction() {
		hm = (IHelpManagement) getComponent(IHelpManagement.class);
	}

	/* (non-Javadoc)
	 * @see com.zenrevan.framework.core.Action#execute(com.zenrevan.framework.core.IRequest)
	 */
	public IResponse execute(IRequest request) throws Exception {

		String id = request.getStringParam("id");

		IUser user = request.getUser();

		String message = null;
		// Without a user the lookup uses the locale-free message, and a null result is passed to
		// write as is.
		if(user!=null){
			message = hm.getHelpMessage(id, user.getLocale());
		} else{
			message = hm.getHelpMessage(id);
		}

		return write(message);

	}

}
