/*
 * Loads parameters from a main loader, then applies entries from an optional override loader on
 * top, logging each replacement at warn level. The typed getters read the stored string and
 * convert it with commons-lang, returning 0, false or null when the key is absent. refresh reloads
 * everything and then notifies the Observers registered through Observable's addObserver.
 */
package com.zenrevan.component.parameter.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.IMapIteratorStrategy;

import java.util.Collections;
import java.util.Map;
import java.util.Observable;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParameterManagement extends Observable implements IParameterManagement
{
    protected Log log = LogFactory.getLog(ParameterManagement.class);
    /**
     * Until init runs, this empty map makes contains return false and every getter return its
     * default.
     */
    protected Map parameters = Collections.EMPTY_MAP;
    protected ILoader parameterLoader;
    protected ILoader parameterOverrideLoader;

    /**
     * 파라미터 로더를 지정한다.
     */
    public void setParameterLoader(final ILoader parameterLoader)
    {
        this.parameterLoader = parameterLoader;
    }

    /**
     * 오버라이드될 파라미터 로더를 지정한다.
     */
    public void setParameterOverrideLoader(final ILoader parameterOverrideLoader)
    {
        this.parameterOverrideLoader = parameterOverrideLoader;
    }

    public void init()
    {
        // The override entries are put into the map that the loader returned.
        parameters = parameterLoader.loadMap();
        if (parameterOverrideLoader != null)
        {
            Map overrider = parameterOverrideLoader.loadMap();
            // Each override entry is logged with its old value, which is null for a new key, and
            // then replaces that value; an override therefore always wins over the main file.
            BaseUtils.iterateMap(overrider, new IMapIteratorStrategy() {
                public void iterate(Map target, Object key, Object value)
                {
                    log.warn(new StringBuffer().append("파라미터 ").append(key).append("의 값을 ")
                            .append(parameters.get(key)).append("에서 ").append(value).append("로 수정합니다.").toString());
                    parameters.put(key, value);
                }
            });
        }
    }

    public void refresh()
    {
        init();
        // Observable only notifies observers when the changed flag is set, and notifying after
        // init lets them read the new values.
        setChanged();
        notifyObservers();
    }

    public boolean contains(String key)
    {
        return parameters.containsKey(key);
    }
    
    public boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        // contains only tests that the key exists, while getString treats an empty value as
        // missing. With x= stored, getBoolean("x", true) returns false, and getInt("x", 5) returns
        // 0 rather than 5, because the converters receive null. Text that does not parse as a
        // number also gives 0.
        if (contains(key))
            return BooleanUtils.toBoolean(getString(key));
        return defaultValue;
    }

    public int getInt(String key)
    {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue)
    {
        if (contains(key))
            return NumberUtils.toInt(getString(key));
        return defaultValue;
    }

    public long getLong(String key)
    {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue)
    {
        if (contains(key))
            return NumberUtils.toLong(getString(key));
        return defaultValue;
    }

    public float getFloat(String key)
    {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float defaultValue)
    {
        if (contains(key))
            return NumberUtils.toFloat(getString(key));
        return defaultValue;
    }

    public double getDouble(String key)
    {
        return getDouble(key, 0);
    }

    public double getDouble(String key, double defaultValue)
    {
        if (contains(key))
            return NumberUtils.toDouble(getString(key));
        return defaultValue;
    }

    public String getString(String key)
    {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue)
    {
        String result = (String)parameters.get(key);
        // Stored values must be Strings for this cast to succeed. A null or empty value yields
        // defaultValue.
        return StringUtils.isEmpty(result) ? defaultValue : result;
    }
}
