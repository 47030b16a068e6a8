/*
 * Defines three int kind codes, 0 to 2, for implementing classes to use.
 */
package com.obvelin.uml.diagram;

public interface ValueKind {
	int KIND_FIRST = 0;
	int KIND_SECOND = 1;
	int KIND_THIRD = 2;
}
