/*
 * Runs one request against a cached behind bean. It first parses uploaded files. If a mode
 * parameter is present and not yet handled in this request, it calls the public method that the
 * mode names, by reflection. If there is no mode, or that call yields null, it calls onLoad. A
 * method name found in txinfo is wrapped in begin/commit on the transaction component and rolled
 * back on failure, and exceptions go to the bean's handleException. The three setters must run
 * before behind, which uses their components.
 */
package com.zenrevan.framework.behind.internal;

import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.framework.behind.IBehind;
import com.zenrevan.framework.behind.IBehindManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BehindManagement implements IBehindManagement {
    /**
     * Signature looked up for mode methods: exactly one IRequest parameter, so mode=save needs a
     * public save(IRequest) returning an IResponse.
     */
    protected static final Class[] PARAM_TYPES = new Class[] {IRequest.class};
    
    /**
     * Marker stored under "mode" in the request; isModeRequest treats its presence as the mode
     * already handled.
     */
    protected static final Object MODE = new Object();

    protected static final String ON_LOAD_METHOD = "onLoad";
    
    protected IBeanManagement bm;

    protected ITransactionManagement tm;

    protected IMonitorManagement mm;

    /**
     * Bean name to loaded behind instance, filled lazily by getBehind and shared by every request
     * on this instance.
     */
    protected Map behinds = new HashMap();

    private Log log = LogFactory.getLog(BehindManagement.class);

    public BehindManagement() {
        super();
    }

    public void setBeanManagement(IBeanManagement comp) {
        this.bm = comp;
    }

    public void setTransactionManagement(ITransactionManagement comp) {
        this.tm = comp;
    }

    public void setMonitorManagement(IMonitorManagement comp) {
        this.mm = comp;
    }

    public IResponse behind(IRequest request, String bean, Collection txinfo) throws Throwable {
        IResponse result = null;

        IBehind behind = getBehind(bean);

        // 업로드 파일 처리
        try {
            request.uploadFile();
        } catch (FileUploadException e) {
            // An upload failure goes to the bean first; a null response means it was not handled,
            // so the original exception is rethrown.
            result = behind.handleException(request, e);
            if (result != null) {
                return result;
            }
            throw e;
        }

        // 비헤이드 모드 호출
        if (isModeRequest(request)) {
            // 같은 요청에서 모드 메소드가 다시 호출되지 않도록 표시
            request.addRequestObject("mode", MODE);

            String mode = request.getStringParam("mode");
    
            try {
                // The mode name itself is the txinfo key, e.g. mode=save with "save" in txinfo
                // runs inside a transaction.
                if (txinfo.contains(mode)) {
                    tm.begin();
                    result = callMethod(request, behind);
                    tm.commit();
                } else {
                    // Mode calls without a transaction are reported to the log and the monitor
                    // only when debug logging is on.
                    if (log.isDebugEnabled()) {
                        String event = new StringBuffer()
                                .append(behind.getClass().getName())
                                .append(" 클래스의 ")
                                .append(mode)
                                .append(" 메소드가 tx 설정 없이 호출됨(")
                                .append(request.getPath())
                                .append(")")
                                .toString();
                        log.debug(event);
                        mm.addEvent(event);
                    }

                    result = callMethod(request, behind);
                }
    
            } catch (Exception e) {
                Exception t = e;
    
                if (txinfo.contains(mode)) {
                    tm.rollback();
                }
    
                // Uploaded files are rolled back on any mode failure, with or without a
                // transaction.
                request.rollbackFileUpload();
    
                // Method.invoke wraps what the mode method throws in InvocationTargetException, so
                // the cause is unwrapped to hand the bean its own exception; a cause that is an
                // Error stays wrapped.
                if (t.getCause() != null && t.getCause() instanceof Exception) {
                    t = (Exception) t.getCause();
                }
                result = behind.handleException(request, t);
            }
    
            // A null result, from the method or from handleException, falls through to onLoad, so
            // a mode method can return null to show the normal page.
            if (result != null) {
                return result;
            }
        }

        // 비헤이드 로드
        try {
            if (txinfo.contains(ON_LOAD_METHOD)) {
                tm.begin();
                result = behind.onLoad(request);
                tm.commit();
            } else {
                result = behind.onLoad(request);
            }
        } catch (Exception e) {
            // onLoad failures are rolled back only when onLoad is in txinfo, and no upload
            // rollback is done on this path.
            if (txinfo.contains(ON_LOAD_METHOD)) {
                tm.rollback();
            }
            result = behind.handleException(request, e);
        }

        return result;
    }

    /**
     * True only with a mode parameter and no MODE marker, so a request passed through behind again
     * runs its mode method at most once.
     */
    protected boolean isModeRequest(IRequest request) {
        if (request.hasParameter("mode") && request.findRequestObject("mode") == null) {
            return true;    
        }
        return false;
    }

    protected IResponse callMethod(IRequest request, IBehind behind) throws Exception {
        // getMethod sees public methods only, inherited ones included; an unknown mode throws
        // NoSuchMethodException, which the caller's catch passes to handleException.
        Method method = behind.getClass().getMethod(request.getStringParam("mode"), PARAM_TYPES);
        return (IResponse) method.invoke(behind, new Object[] {request});
    }

    /**
     * Synchronized because the HashMap is shared across request threads; bm.load runs once per
     * name unless it returns null, in which case the next call loads again.
     */
    protected synchronized IBehind getBehind(String bean) {
        Object result = behinds.get(bean); 
        if (result == null) {
            result = bm.load(bean);
            behinds.put(bean, result);
        }
        return (IBehind) result;        
    }
}
