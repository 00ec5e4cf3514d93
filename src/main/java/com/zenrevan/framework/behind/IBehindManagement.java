/*
 * Runs behind logic for the named bean; the tags treat a null response as "render the page
 * normally".
 */
package com.zenrevan.framework.behind;

import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Collection;

/**
 * 비하인드 매니지먼트
 */
public interface IBehindManagement {

  IResponse behind(IRequest request, String bean, Collection txinfo) throws Throwable;

}
