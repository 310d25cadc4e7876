package com.raldara.railway.util;

/**
 * Gives the engine for an engine interface: com.raldara.railway.engine.IXxx is served by
 * com.raldara.railway.engine.impl.Xxx, built anew on each call.
 */
public class BeanFactory {

	/**
	 * Returns null when no such engine class can be built.
	 */
	public static <T> T get(Class<T> clazz) {
		String name = clazz.getPackage().getName() + ".impl." + clazz.getSimpleName().substring(1);
		try {
			return clazz.cast(Class.forName(name).newInstance());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
