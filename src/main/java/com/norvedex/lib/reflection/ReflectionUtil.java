/*
 * Reports whether a class has a public method with the given name and no parameters; any lookup
 * failure gives false.
 */
package com.norvedex.lib.reflection;

import java.lang.reflect.Method;

public abstract class ReflectionUtil {
	
	// checks if method exists
	@SuppressWarnings("rawtypes")
	public static boolean respondsTo(final Class objectClass, final String methodName) {
	    Method method = null;
	    try {
	        method = objectClass.getMethod(methodName);
	    } catch (final Exception e) {
	    }
	    return method != null;
	}
}
