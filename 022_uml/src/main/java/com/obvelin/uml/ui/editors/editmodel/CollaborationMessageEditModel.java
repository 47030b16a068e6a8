/*
 * Adds signature, guard, arguments and return value strings to a message, each with a matching
 * getter and setter.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationMessageEditModel extends AbstractMessageEditModel {
	String getSignature2();

	void setSignature2(String value);

	String getGuard();

	void setGuard(String value);

	String getArguments2();

	void setArguments2(String value);

	String getReturnValue();

	void setReturnValue(String value);
}
