/*
 * Dispatches an IRequest to its matching action and returns the IResponse; failures propagate as
 * Throwable.
 */
package com.zenrevan.framework.action;

import com.zenrevan.base.IRefreshable;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

/**
 * 엑션 매니지먼트
 */
public interface IActionManagement extends IRefreshable {

  IResponse processAction(IRequest request) throws Throwable;

}
