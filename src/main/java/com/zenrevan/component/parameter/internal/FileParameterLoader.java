/*
 * Loads parameters from a properties file, by default config/parameter/parameter.properties read
 * as UTF-8, and leaves the parsing to BaseUtils.loadProperties. It supports map loading only;
 * loadCollection always throws UnsupportedOperationException.
 */
package com.zenrevan.component.parameter.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;
import java.util.Map;

public class FileParameterLoader implements ILoader
{
    private String fileName = "config/parameter/parameter.properties";
    private String encoding = "UTF-8";

    /**
     * 파라미터 파일을 지정한다.
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    
    /**
     * 파라미터 파일의 인코딩을 지정한다.
     */
    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }
    
    /**
     * 파일로부터 Map을 로딩한다.
     */
    public Map loadMap()
    {
        // Uses whichever file name and encoding are set when it is called.
        return BaseUtils.loadProperties(fileName, encoding);
    }
    
    /**
     * 지원되지 않는다.
     */
    public Collection loadCollection()
    {
        throw new UnsupportedOperationException();
    }
}
