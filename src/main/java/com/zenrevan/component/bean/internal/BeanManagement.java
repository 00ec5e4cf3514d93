/*
 * Builds objects by reflection and fills them from a parameter map. Converters register under the
 * Class.getName() strings of the types they produce. load(Class, Map) creates the object with its
 * no-argument constructor, then matches each public setter to a map key and to the converter for
 * its parameter type. A setter is called only when a key, a single parameter, a converter and a
 * non-null converted value all exist. Any reflective or conversion failure is rethrown as
 * SystemException.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.bean.IConverter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BeanManagement implements IBeanManagement {

	/**
	 * Keyed by type name, such as "int" or "[I" for int[]; a later converter registered under the
	 * same name replaces the earlier one.
	 */
	protected final Map converters = new HashMap();

	public void setConverter(IConverter converter) {
		String[] names = converter.getNames();
		for(int i = 0; names != null && i < names.length; i++)
			this.converters.put(names[i], converter);
	}

	public Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(Exception e) {
			throw new SystemException(e);
		}
	}

	public Object load(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch(Exception e) {
			throw new SystemException(e);
		}
	}

	public Object load(Class klass) {
		try {
			return klass.newInstance();
		} catch(Exception e) {
			throw new SystemException(e);
		}
	}

	public Object load(String className, Map params) {
		return load(loadClass(className), params);
	}
	
	public Object load(Class klass, Map params) {
		try {
			Object result = klass.newInstance();
			Method[] methods = klass.getMethods();
			for(int i = 0; i < methods.length; i++) {
				String name = methods[i].getName();
				if(!name.startsWith("set") || name.length() < 4)
					continue;
				// property name: setter name without "set", first letter lower-cased
				String key = new StringBuffer(name.substring(3, 4).toLowerCase()).append(name.substring(4)).toString();
				if(!params.containsKey(key))
					continue;
				Object value = params.get(key);
				Class[] args = methods[i].getParameterTypes();
				if(args == null || args.length != 1)
					continue;
				// The lookup uses the parameter type's runtime name, so a setter taking int[]
				// finds only a converter that lists "[I".
				IConverter converter = this.getConverter(args[0].getName());
				if(converter == null)
					continue;
				Object param = converter.convert(value, params, args[0]);
				if(param == null)
					continue;
				methods[i].invoke(result, new Object[] { param });
			}
			return result;
		} catch(Exception e) {
			throw new SystemException(e);
		}
	}

	protected IConverter getConverter(String key) {
		return (IConverter)converters.get(key);
	}
	
}
