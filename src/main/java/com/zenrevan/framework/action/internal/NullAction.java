/*
 * Used for paths with no registered action: execute always throws a SystemException with a fixed
 * code, and handleException rethrows it, so the request fails.
 */
package com.zenrevan.framework.action.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.framework.action.IAction;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class NullAction implements IAction {

  public IResponse execute(IRequest request) throws Exception {
    throw new SystemException("SKCC_1002");
  }

  public IResponse handleException(IRequest request, Throwable throwable) throws Throwable {
    throw throwable;
  }

}
