/*
 * Servlet front controller. On init it makes sure the shared ComponentRegistry exists for the
 * servlet context and looks up the action, request and output management components. Each request
 * is turned into an IRequest and handed to the action management. The returned IResponse then
 * writes itself to an output built from the same servlet request and response. destroy tears the
 * registry down again.
 */
package com.zenrevan.framework.action;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.IOutputManagement;
import com.zenrevan.framework.core.IRequestManagement;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action을 실행시키기 위한 컨트롤러
 */
public class ActionController extends HttpServlet {
	private static final long serialVersionUID = -3057621681160183920L;
  
  private Log log;
  protected IActionManagement am;
  protected IOutputManagement om;
  protected IRequestManagement rm;

  public ActionController() {
    super();
    log = LogFactory.getLog(ActionController.class);
  }

  public void init() throws ServletException {
    super.init();
    log.info(getServletName() + " Servlet created.");
    if( BaseUtils.initComponentRegistry(getServletContext()) ) {
      log.info("ComponentRegistry created.");
    }
    // Looked up only after the registry is initialized above; service uses all three fields on
    // every request.
    am = (IActionManagement)ComponentRegistry.lookup(IActionManagement.class);
    om = (IOutputManagement)ComponentRegistry.lookup(IOutputManagement.class);
    rm = (IRequestManagement)ComponentRegistry.lookup(IRequestManagement.class);
  }

  protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
      am.processAction(rm.getRequest(req, res)).response(om.getOutput(req, res));
    } catch (Throwable e) {
      log.error(e.getMessage(), e);
      throw new ServletException(e);
    }
  }

  public void destroy() {
    if( BaseUtils.destroyComponentRegistry(getServletContext()) ) {
      log.info("ComponentRegistry destroyed.");
    }
    log.info(getServletName() + " Servlet destroyed.");
  }

}
