package com.obvelin.uml.dialogs;

/**
 * A NameResolver knows how to resolve type names to their fully qualified
 * forms.
 */
public interface NameResolver {
	/**
	 * Returns the fully qualified version of the given type name, using the
	 * current context.
	 */
	public String resolveName(String name);

	/**
	 * Like resolveName, but it resolves against the given context instead of the current one.
	 */
	public String resolveNameIn(String context, String name, boolean isQualified);
}
