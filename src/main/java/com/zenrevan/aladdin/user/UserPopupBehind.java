/*
 * Serves the user-picker popup: each load runs a paged user query filtered by all request
 * parameters as given and stores the page under users.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

public class UserPopupBehind extends Behind {

	/**
	 * @see com.zenrevan.framework.core.Behind#onLoad(IRequest)
	 */
	public IResponse onLoad(IRequest request) {
		List users = getPageList("aladdin.user.getPopupUsers"
								, request.getMap()
								, request.getPageNo());
		request.addRequestObject("users", users);
		return null;
	}

}
