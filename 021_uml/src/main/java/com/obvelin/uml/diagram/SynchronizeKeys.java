/*
 * Declares two string constant keys, one for synchronizing extensions and one for dependencies.
 */
package com.obvelin.uml.diagram;

/**
 * Synchronize keys.
 * 
 */
public interface SynchronizeKeys {

	public final static String SYNCHRONIZE_EXTENSION = "synchronize_extension";
	public final static String SYNCHRONIZE_DEPENDENCY = "synchronize_dependency";
}
