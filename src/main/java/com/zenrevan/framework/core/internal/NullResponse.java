/*
 * Response that always fails, throwing a SystemException with message ID SKCC_1001 when asked to
 * respond.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IResponse;

public class NullResponse implements IResponse {
	public void response(IOutput output) throws Exception {
		throw new SystemException("SKCC_1001");
	}
}
