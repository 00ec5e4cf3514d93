/*
 * Page-behind contract: onLoad runs for a request and may return a response, and handleException
 * may turn a failure into one.
 */
package com.zenrevan.framework.behind;

import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.IWorkspace;

/**
 * 비하인드
 */
public interface IBehind extends IWorkspace {

  IResponse onLoad(IRequest request) throws Exception;

  IResponse handleException(IRequest request, Throwable throwable) throws Throwable;

}
