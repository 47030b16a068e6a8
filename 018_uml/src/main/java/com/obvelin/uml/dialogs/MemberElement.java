package com.obvelin.uml.dialogs;

/**
 * A wrapped class member: its names, visibility and modifier flags.
 */
public interface MemberElement extends ElementWrapper {

	String getName();

	String getPropertyName();

	String getVisibility();

	int getFlags();

	int getDimension();

	boolean isStatic();

	boolean isFinal();

	boolean isTransient();

	boolean isNative();
}
