package com.obvelin.uml.dialogs;

/**
 * What a key is resolved against: the types a project collector knows.
 */
public interface ResolveContext {

	boolean isKnownType(String name);
}
