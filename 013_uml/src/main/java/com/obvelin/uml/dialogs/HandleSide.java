/*
 * Two-value marker, START or END; the private constructor means no other instances are made.
 */
package com.obvelin.uml.dialogs;

/**
 * Handle side.
 * 
 */
public final class HandleSide {

	private HandleSide() {
	}

	public static final HandleSide START = new HandleSide();

	public static final HandleSide END = new HandleSide();
}
