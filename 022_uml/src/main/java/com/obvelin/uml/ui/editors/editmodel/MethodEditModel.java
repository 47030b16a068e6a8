/*
 * Member contract adding settable abstract, final, static and synchronized flags, each read
 * through its own getter.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface MethodEditModel extends MemberEditModel {

	boolean isAbstract3();

	boolean isStatic2();
	
	void setAbstract(boolean value);

	boolean isFinal3();

	void setFinal(boolean value);

	void setStatic(boolean value);

	boolean isSynchronized();

	void setSynchronized(boolean value);

}
