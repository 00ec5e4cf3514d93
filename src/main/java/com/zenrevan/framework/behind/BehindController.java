/*
 * JSP tag that runs server-side behind logic when the tag ends. Its attributes give a bean name, a
 * comma-separated transaction list and comma-separated key=value config. The config is attached to
 * the request under j_behind_config before the behind management is called with the bean and the
 * transaction list. A non-null response is written to the page output and the rest of the page is
 * skipped. A null response lets the page render normally.
 */
package com.zenrevan.framework.behind;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.IOutputManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IRequestManagement;
import com.zenrevan.framework.core.IResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 비하인드 컨트롤러 태그
 */
public class BehindController extends TagSupport {
  private static final long serialVersionUID = -1995088651915832187L;

  private Log log;
  protected IBehindManagement bm;
  protected IOutputManagement om;
  protected IRequestManagement rm;

  protected String bean;
  protected Collection txinfo;
  protected Map config;

  public BehindController() {
    super();
    log = LogFactory.getLog(BehindController.class);
    // Looked up when the tag instance is created, so the ComponentRegistry must already exist by
    // then.
    bm = (IBehindManagement)ComponentRegistry.lookup(IBehindManagement.class);
    om = (IOutputManagement)ComponentRegistry.lookup(IOutputManagement.class);
    rm = (IRequestManagement)ComponentRegistry.lookup(IRequestManagement.class);
    txinfo = Collections.EMPTY_LIST;
    config = Collections.EMPTY_MAP;
  }

  public void setBean(String bean) {
    this.bean = bean;
  }

  public void setTx(String tx) {
    txinfo = BaseUtils.asCollectionByComma(tx);
  }

  public void setConfig(String config) {
    this.config = new HashMap();
    Collection list = BaseUtils.asCollectionByComma(config);
    Iterator all = list.iterator();
    while( all.hasNext() ) {
      String each = (String)all.next();
      // Splits at the first '=', so "b=x=y" maps b to "x=y"; an entry without '=' gives index -1
      // and substring throws.
      int index = each.indexOf("=");
      this.config.put(each.substring(0, index), each.substring(index + 1));
    }
  }

  public int doEndTag() throws JspException {
    try {
      IRequest request = rm.getRequest(pageContext);
      request.addRequestObject("j_behind_config", config);
      IResponse response = bm.behind(request, bean, txinfo);
      if( response != null ) {
        response.response(om.getOutput(pageContext));
        return SKIP_PAGE;
      }
    } catch (Throwable e) {
      log.error(e.getMessage(), e);
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }

}
