/*
 * Manages log4j loggers. onLoad supplies the logger list, or one logger plus the appender ids it
 * does not yet use, or all appender ids for a new logger. create, update and delete go through the
 * log management component, while the two ajax handlers change levels directly on live log4j
 * loggers. getProperties encodes the form as log4j.rootLogger, or as log4j.category.<id> with
 * log4j.additivity.<id>.
 */
package com.zenrevan.aladdin.log;

import com.zenrevan.component.log.ILogManagement;
import com.zenrevan.component.log.ILoggerInfo;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LoggerBehind extends Behind {
    private ILogManagement lm;

    public LoggerBehind() {
        this.lm = (ILogManagement)this.getComponent(ILogManagement.class);
    }

    public IResponse onLoad(IRequest iRequest) throws Exception {
        if (iRequest.getPath().endsWith("List.jsp")) {
            iRequest.addRequestObject("loggers", this.lm.getLoggers());
        } else if (iRequest.hasParameter("p_id")) {
            String loggerName = iRequest.getStringParam("p_id");
            ILoggerInfo loggerInfo = this.lm.getLogger(loggerName);
            List appenderIds = this.lm.getAppenderIds();
            // Removing the assigned appenders leaves only the ids that can still be added, and it
            // changes the list returned by getAppenderIds in place.
            appenderIds.removeAll(loggerInfo.getAppenders());
            iRequest.addRequestObject("logger", loggerInfo);
            iRequest.addRequestObject("appenders", appenderIds);
        } else {
            List appenderIds = this.lm.getAppenderIds();
            iRequest.addRequestObject("appenders", appenderIds);
        }
        return null;
    }

    public IResponse create(IRequest iRequest) {
        String id = iRequest.getStringParam("id");
        // LogManager.getLogger creates a logger when none exists, so a level already set is what
        // marks an id as taken; an existing logger with no level of its own passes this check.
        if (LogManager.getLogger(id).getLevel() == null) {
            this.lm.saveLogger(this.getProperties(iRequest));
            return this.sendRedirect("LoggerList.jsp");
        }
        throw new DuplicationException();
    }

    public IResponse update(IRequest iRequest) {
        this.lm.saveLogger(this.getProperties(iRequest));
        return this.sendRedirect("LoggerList.jsp");
    }

    public IResponse delete(IRequest iRequest) {
        String[] loggerIds = iRequest.getStringParams("id");
        for (int i = 0; loggerIds != null && i < loggerIds.length; ++i) {
            this.lm.deleteLogger(loggerIds[i]);
        }
        return this.sendRedirect("LoggerList.jsp");
    }

    public void ajaxChangeLevel(IRequest iRequest) {
        String id = iRequest.getStringParam("id");
        String level = iRequest.getStringParam("level");
        Logger logger = null;
        // The name rootLogger maps to the real root logger rather than to a logger of that name.
        if ("rootLogger".equals(id)) {
            logger = LogManager.getRootLogger();
        } else {
            logger = LogManager.getLogger(id);
        }
        // Level.toLevel returns DEBUG for a name it does not recognize.
        logger.setLevel(Level.toLevel(level));
    }

    public void ajaxAllChangeLevel(IRequest iRequest) {
        String level = iRequest.getStringParam("level");
        Enumeration loggers = LogManager.getCurrentLoggers();
        while (loggers.hasMoreElements()) {
            Logger logger = (Logger)loggers.nextElement();
            // Only loggers with their own level are changed, so the rest keep inheriting. The root
            // logger, which getCurrentLoggers leaves out, is set afterwards.
            if (logger.getLevel() == null) continue;
            logger.setLevel(Level.toLevel(level));
        }
        LogManager.getRootLogger().setLevel(Level.toLevel(level));
    }

    private Properties getProperties(IRequest iRequest) {
        Properties props = new Properties();
        String id = iRequest.getStringParam("id");
        String idProp = null;
        if ("rootLogger".equals(id)) {
            idProp = new StringBuffer("log4j.").append(id).toString();
        } else {
            idProp = new StringBuffer("log4j.category.").append(id).toString();
            String additivityProp = new StringBuffer("log4j.additivity.").append(id).toString();
            // The root logger gets no additivity key, and a missing additivity parameter is stored
            // as an empty string.
            props.setProperty(additivityProp, iRequest.getStringParam("additivity", ""));
        }
        String assignedAppenders = StringUtils.listToString(iRequest.getStringParams("appenderAssigned"), ",");
        // The value is the level, a comma and space, then the assigned appenders joined by commas.
        // For example, INFO with A1 and A2 gives "INFO, A1,A2", and a missing level leaves the
        // value starting with ", ".
        props.setProperty(idProp, new StringBuffer().append(iRequest.getStringParam("level", "")).append(", ").append(assignedAppenders).toString());
        return props;
    }
}
