package com.obvelin.database.parser.xni;

/**
 * Creates the parser objects whose classes the loaders name, as Xerces does for its own
 * configurations.
 */
public final class ObjectFactory {

	private ObjectFactory() {
	}

	/**
	 * Returns the context class loader of the current thread, or else the loader of this class.
	 */
	public static ClassLoader findClassLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : ObjectFactory.class.getClassLoader();
	}

	/**
	 * Creates an instance of the named class through the given loader; with doFallback, a class
	 * that loader does not find is looked up through the loader of this class.
	 */
	public static Object newInstance(String className, ClassLoader loader, boolean doFallback)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Class type;
		try {
			type = Class.forName(className, true, loader);
		} catch (ClassNotFoundException e) {
			if (!doFallback) {
				throw e;
			}
			type = Class.forName(className, true, ObjectFactory.class.getClassLoader());
		}
		return type.newInstance();
	}
}
