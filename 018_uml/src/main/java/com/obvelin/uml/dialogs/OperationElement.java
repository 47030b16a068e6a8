package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

/**
 * A wrapped operation or constructor as the method dialog edits it, loaded from its classifier and
 * method.
 */
public interface OperationElement extends MemberElement {

	void setName(String name);

	Collection getParameters();

	String[] getParameterNames();

	Collection getExceptions();

	String getImplementation();

	boolean isAbstract();

	boolean isSynchronized();

	void setConstructor(boolean constructor);

	void setReturnType(String returnType);

	void setJavadoc(String javadoc);

	void load(ClassifierEditModel model, IMethod method);

	boolean isNameChanged();

	boolean isSignatureChanged();

	boolean isLocked();
}
