/*
 * Assumption element naming a class, a called method and a call count.
 */
package com.obvelin.uml.common.jre;

public interface IAssumptionCalledElement extends IObject {
	String getClassName();

	String getCalledMethod();

	int getCallCount();
}
