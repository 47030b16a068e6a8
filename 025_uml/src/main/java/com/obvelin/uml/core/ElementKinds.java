/*
 * Three integer kind constants, numbered consecutively from zero.
 */
package com.obvelin.uml.core;

public interface ElementKinds {

	int KIND_FIRST = 0;
	int KIND_SECOND = 1;
	int KIND_THIRD = 2;
}
