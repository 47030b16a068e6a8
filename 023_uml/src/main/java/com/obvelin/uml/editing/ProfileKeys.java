/*
 * Holds a single string key constant for implementing or referencing classes.
 */
package com.obvelin.uml.editing;

public interface ProfileKeys {
	public final static String NAME_KEY = "profile.object.name";
}
