/*
 * Handle object that has a name, integer flags and an owning classifier.
 */
package com.obvelin.uml.common.jre;

public interface IMember extends IHandleObject {

	IClassifier getParent();

	String getName();

	int getFlags();
}
