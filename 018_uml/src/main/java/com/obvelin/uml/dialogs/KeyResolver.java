package com.obvelin.uml.dialogs;

/**
 * Resolves a diagram class name against a context: the name stands for a type only when the
 * context knows it.
 */
public class KeyResolver {

	private KeyResolver() {
	}

	/**
	 * Returns the key when the context knows its type, else null.
	 */
	public static String resolve(String key, ResolveContext context) {
		return context.isKnownType(key) ? key : null;
	}
}
