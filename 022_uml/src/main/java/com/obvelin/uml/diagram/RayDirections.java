/*
 * Holds two shared string arrays, one unsigned pair and one signed pair.
 */
package com.obvelin.uml.diagram;

public interface RayDirections {
	String[] UNSIGNED = { "0", "1" };
	String[] SIGNED = { "1", "-1" };
	
}
