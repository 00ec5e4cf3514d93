/*
 * Manages log4j appenders through the log management component. onLoad lists all appenders or
 * loads one by p_id. create and update build a flat Properties set from the form and save it.
 * delete removes appenders only when no logger still holds them. getProperties turns the free-text
 * properties field and any prop_ parameters into keys under log4j.appender.<id>.
 */
package com.zenrevan.aladdin.log;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.log.ILogManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AppenderBehind extends Behind {
    private ILogManagement lm;

    public AppenderBehind() {
        this.lm = (ILogManagement)this.getComponent(ILogManagement.class);
    }

    public IResponse onLoad(IRequest iRequest) throws Exception {
        if (iRequest.getPath().endsWith("List.jsp")) {
            iRequest.addRequestObject("appenders", this.lm.getAppenders());
        } else if (iRequest.hasParameter("p_id")) {
            String appenderName = iRequest.getStringParam("p_id");
            iRequest.addRequestObject("appender", this.lm.getAppender(appenderName));
        }
        return null;
    }

    public IResponse create(IRequest iRequest) throws IOException {
        String id = iRequest.getStringParam("id");
        // An existing appender with the same id makes create fail with DuplicationException;
        // update saves without this check.
        if (this.lm.getAppender(id) == null) {
            this.lm.saveAppender(this.getProperties(iRequest));
            return this.sendRedirect("AppenderList.jsp");
        }
        throw new DuplicationException();
    }

    public IResponse update(IRequest iRequest) throws IOException {
        this.lm.saveAppender(this.getProperties(iRequest));
        return this.sendRedirect("AppenderList.jsp");
    }

    public IResponse delete(IRequest iRequest) {
        String[] appenderIds = iRequest.getStringParams("id");
        ArrayList all = Collections.list(LogManager.getCurrentLoggers());
        // getCurrentLoggers leaves out the root logger, so it is added here to be checked as well.
        all.add(LogManager.getRootLogger());
        Enumeration loggers = Collections.enumeration(all);
        // EMPTY_SET serves as the "no conflict" marker. A real HashSet is created only when the
        // first requested appender is found attached to a logger, so the identity test below tells
        // whether any conflict was seen.
        Set ids = Collections.EMPTY_SET;
        while (loggers.hasMoreElements()) {
            Logger logger = (Logger)loggers.nextElement();
            for (int i = 0; appenderIds != null && i < appenderIds.length; ++i) {
                if (logger.getAppender(appenderIds[i]) == null) continue;
                if (ids == Collections.EMPTY_SET) {
                    ids = new HashSet();
                }
                if (ids.contains(appenderIds[i])) continue;
                ids.add(appenderIds[i]);
            }
        }
        // If any requested appender is in use, nothing is deleted and the user is sent back with a
        // message built from those ids. Otherwise every requested appender is removed.
        if (ids != Collections.EMPTY_SET) {
            return this.alertAndBack(this.getMessage("SKCC_1033", new Object[]{ids}));
        }
        for (int i = 0; appenderIds != null && i < appenderIds.length; ++i) {
            this.lm.deleteAppender(appenderIds[i]);
        }
        return this.sendRedirect("AppenderList.jsp");
    }

    private Properties getProperties(IRequest request) throws IOException {
        Properties props = new Properties();
        Properties result = new Properties();
        StringBufferInputStream propStream = null;
        try {
            // The field is parsed in standard properties-file syntax, so a line such as
            // layout=org.apache.log4j.PatternLayout yields the key layout.
            propStream = new StringBufferInputStream(request.getStringParam("properties"));
            props.load(propStream);
        }
        catch (IOException e) {
            throw new SystemException(e);
        }
        finally {
            if (propStream != null) {
                propStream.close();
            }
        }
        // Example: with id FILE and a parsed key File, the result key is log4j.appender.FILE.File.
        // The bare prefix key holds the appender class taken from klass.
        String prefix = "log4j.appender." + request.getStringParam("id");
        Set keySet = props.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String propName = (String)iterator.next();
            result.setProperty(prefix + "." + propName, props.getProperty(propName));
        }
        result.setProperty(prefix, request.getStringParam("klass"));
        HttpServletRequest httpRequest = (HttpServletRequest)request.getAdapter(HttpServletRequest.class);
        Enumeration paramNames = httpRequest.getParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramName = (String)paramNames.nextElement();
            // A form field named prop_X also becomes an appender key; for example, prop_Threshold
            // maps to log4j.appender.FILE.Threshold. Because these are set after the parsed field,
            // they override a key of the same name from it.
            if (!paramName.startsWith("prop_")) continue;
            result.setProperty(paramName.replaceFirst("prop_", prefix + "."), request.getStringParam(paramName));
        }
        return result;
    }
}
