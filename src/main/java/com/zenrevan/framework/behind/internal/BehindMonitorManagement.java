/*
 * Wraps a private BehindManagement with timing. Each behind call is delegated, and its elapsed
 * milliseconds go to the monitor component, labelled by behind class name and mode, even when the
 * call throws. The setters pass the bean and transaction components on to the inner instance; the
 * monitor is kept here and passed on as well.
 */
package com.zenrevan.framework.behind.internal;

import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.framework.behind.IBehindManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Collection;

import org.apache.commons.lang.time.StopWatch;

public class BehindMonitorManagement implements IBehindManagement {
    /**
     * Own inner instance, so its bean cache is separate from any other BehindManagement.
     */
    protected BehindManagement bm = new BehindManagement();

    protected IMonitorManagement mm;

    public BehindMonitorManagement() {
        super();
    }

    public void setBeanManagement(IBeanManagement comp) {
        bm.setBeanManagement(comp);
    }

    public void setTransactionManagement(ITransactionManagement comp) {
        bm.setTransactionManagement(comp);
    }

    public void setMonitorManagement(IMonitorManagement comp) {
        this.mm = comp;
        bm.setMonitorManagement(comp);
    }

    public IResponse behind(IRequest request, String bean, Collection txinfo) throws Throwable {
        StopWatch sw = new StopWatch();
        try {
            sw.start();
            return bm.behind(request, bean, txinfo);
        } finally {
            sw.stop();

            // Runs in finally, so failed requests are timed too; without a mode parameter the
            // label reads onLoad, e.g. SomeBehind(onLoad).
            String mode = request.hasParameter("mode") ? request.getStringParam("mode") : "onLoad";

            // getBehind reads the inner cache, so the label names the instance that served the
            // request rather than loading a new one.
            mm.monitor(
                    IBehindManagement.class,
                    new StringBuffer()
                            .append(bm.getBehind(bean).getClass().getName())
                            .append("(")
                            .append(mode)
                            .append(")")
                            .toString(),
                    sw.getTime());
        }
    }
}
