/*
 * Declares an empty public class with no fields or methods.
 */
package com.obvelin.uml.core;

public class EmptyPlaceholder {
	
}
