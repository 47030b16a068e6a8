/*
 * Mutable count kept in tables so increments need no reinsertion.
 */
package com.obvelin.uml.core;

public class Counter {
	public int count = 0;
}
