/*
 * Declares typed reads of named parameters, plus observer registration for change notices. Each
 * getter comes in two forms: one takes a caller-supplied default value, and the one-argument form
 * leaves the choice of default to the implementation.
 */
package com.zenrevan.component.parameter;

import com.zenrevan.base.IRefreshable;

import java.util.Observer;

public interface IParameterManagement extends IRefreshable
{
    public void addObserver(Observer observer);
    public boolean contains(String key);
    public boolean getBoolean(String key);
    public boolean getBoolean(String key, boolean defaultValue);
    public int getInt(String key);
    public int getInt(String key, int defaultValue);
    public long getLong(String key);
    public long getLong(String key, long defaultValue);
    public float getFloat(String key);
    public float getFloat(String key, float defaultValue);
    public double getDouble(String key);
    public double getDouble(String key, double defaultValue);
    public String getString(String key);
    public String getString(String key, String defaultValue);
}
