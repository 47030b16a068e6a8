/*
 * Resolves class names to Element2 objects and caches each outcome per name, so repeated lookups
 * do not reload. Subclasses supply raw class data through readClassData. resolveClass drives
 * loadClass and records success, failure or a load in progress. loadClass builds array types from
 * their component's repository and delegates primitive arrays to the DiagramModel loader.
 * defineClass installs data for a name and keeps an existing object's identity.
 */
package com.obvelin.uml.core;

import java.util.Hashtable;

public abstract class ClassRepository {
	/**
	 * Sentinels are stored in the cache because a Hashtable cannot hold null. MISSING marks a name
	 * that failed to load and CIRCULAR marks a load still in progress.
	 */
	private static final Object MISSING = new Object();
	private static final Object CIRCULAR = new Object();

	private Hashtable cache = new Hashtable();
	private DiagramModel loader;

	public ClassRepository(DiagramModel loader) {
		this.loader = loader;
	}

	public DiagramModel getLoader() {
		return loader;
	}

	public abstract MethodInfo readClassData(String typeName)
			throws FatalError;

	public Element2 resolveClass(String className) {
		Object cached = cache.get(className);
		if (cached != null) {
			if (MISSING.equals(cached))
				return null;
			if (CIRCULAR.equals(cached)) {
				ErrorLog
						.print("Circular class hierarchy detected involving class "
								+ className);
				return null;
			} else
				return (Element2) cached;
		} else {
			// Marking the name before loading makes a nested resolve of the same name inside
			// loadClass see CIRCULAR and return null instead of recursing without end.
			cache.put(className, CIRCULAR);
			Element2 result = loadClass(className);
			if (result != null) {
				cache.put(className, result);
			} else {
				cache.put(className, MISSING);
			}
			return result;
		}
	}

	public Element2 defineClass(MethodInfo data) {
		String className = data.getName();
		Object cached = cache.get(className);
		// An existing class object keeps its identity and only has its data replaced, so
		// references handed out earlier see the new data.
		if (cached instanceof Element2) {
			Element2 c = (Element2) cached;
			c.setData(data);
			return c;
		} else {
			Element2 c = new Element2(this, data);
			cache.put(className, c);
			return c;
		}
	}

	public Element2 loadClass(String className) {
		try {
			// For an array name, the component object type is resolved first, and the array is
			// built by the repository that owns that component.
			if (className.startsWith("[")) {
				String objectType = TypeSignature.unwrapObjectName(className
						.substring(1));
				if (objectType != null) {
					Element2 component = resolveClass(objectType);
					if (component == null)
						return null;
					ClassRepository r = component.getRepository();
					if (r == this)
						return defineClass(new ArrayTypeInfo(className));
					else
						return r.resolveClass(className);
				} else {
					// not an object type: delegate to the loader unless this
					// is its primary repository
					if (getLoader().getPrimaryRepository() == this)
						return null;
					else
						return getLoader().findClass(className);
				}
			} else {
				MethodInfo data = readClassData(className);
				if (data != null) {
					// Data whose name differs from the requested one is refused, so the cache
					// never maps a name to some other class.
					if (!className.equals(data.getName())) {
						ErrorLog.createFailure("Class name mismatch: expected "
								+ className + ", got " + data.getName());
						return null;
					}
					Element2 c = new Element2(this, data);
					return c;
				} else
					return null;
			}
		} catch (FatalError e) {
			ErrorLog.print("Invalid class data loading class " + className
					+ " (" + e.getMessage() + ")");
			return null;
		}
	}
}
