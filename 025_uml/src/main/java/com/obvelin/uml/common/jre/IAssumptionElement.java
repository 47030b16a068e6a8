/*
 * Assumption element described by a method string and an integer type code.
 */
package com.obvelin.uml.common.jre;

public interface IAssumptionElement extends IObject {
	String getMethod();
	
	int getType();
}
