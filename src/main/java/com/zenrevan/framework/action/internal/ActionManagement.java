/*
 * Finds the action registered for a request path in a map supplied by an ILoader, and runs it.
 * When no action matches, NullAction is used. A null result becomes NullResponse, so processAction
 * never returns null. init or refresh must run after setActionLoader before lookups can find real
 * actions.
 */
package com.zenrevan.framework.action.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.framework.action.IAction;
import com.zenrevan.framework.action.IActionManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.internal.NullResponse;

import java.util.Collections;
import java.util.Map;

/**
 * 액션 매니지먼트
 */
public class ActionManagement implements IActionManagement {

  protected IAction NULL_ACTION = new NullAction();
  protected IResponse NULL_RESPONSE = new NullResponse();

  protected ILoader actionLoader;
  /**
   * Empty until init runs, so every path resolves to NULL_ACTION before then.
   */
  protected Map actions = Collections.EMPTY_MAP;

  public ActionManagement() {
    super();
  }

  public void setActionLoader(ILoader actionLoader) {
    this.actionLoader = actionLoader;
  }

  public void init() {
    actions = actionLoader.loadMap();
  }

  public IResponse processAction(IRequest request) throws Throwable {
    IAction action = getAction(request);
    IResponse result = null;
    try {
      result = action.execute(request);
    } catch (Exception e) {
      // The action's own handler may recover; a null result rethrows the original exception
      // unchanged.
      result = action.handleException(request, e);
      if( result == null ) {
        throw e;
      }
    }
    return ( result == null ) ? NULL_RESPONSE : result;
  }

  protected IAction getAction(IRequest request) {
    IAction result = (IAction)actions.get(request.getPath());
    return (result == null) ? NULL_ACTION : result;
  }

  public void refresh() {
    init();
  }

}
