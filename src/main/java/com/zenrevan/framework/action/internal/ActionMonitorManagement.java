/*
 * Wraps an ActionManagement and times each processAction call with a StopWatch. It reports the
 * elapsed milliseconds to the monitor management under the class name of the action that handles
 * the path. Loader, init and refresh calls pass straight through to the wrapped instance.
 */
package com.zenrevan.framework.action.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.framework.action.IActionManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import org.apache.commons.lang.time.StopWatch;

/**
 * 액션 매니지먼트 (모니터링)
 */
public class ActionMonitorManagement implements IActionManagement {

  protected ActionManagement am = new ActionManagement();
  protected IMonitorManagement mm;

  public ActionMonitorManagement() {
    super();
  }

  public void setActionLoader(ILoader actionLoader) {
    am.setActionLoader(actionLoader);
  }

  public void setMonitorManagement(IMonitorManagement mm) {
    this.mm = mm;
  }

  public IResponse processAction(IRequest request) throws Throwable {
    StopWatch sw = new StopWatch();
    try {
      sw.start();
      return am.processAction(request);
    } finally {
      sw.stop();
      mm.monitor(IActionManagement.class, am.getAction(request).getClass().getName(), sw.getTime());
    }
  }

  public void refresh() {
    am.refresh();
  }

  public void init() {
    am.init();
  }

}
