/*
 * Request handler: execute returns the response, and handleException may recover with one; a null
 * return makes ActionManagement rethrow.
 */
package com.zenrevan.framework.action;

import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.IWorkspace;

/**
 * 엑션
 */
public interface IAction extends IWorkspace {

  IResponse execute(IRequest request) throws Exception;

  IResponse handleException(IRequest request, Throwable throwable) throws Throwable;

}
