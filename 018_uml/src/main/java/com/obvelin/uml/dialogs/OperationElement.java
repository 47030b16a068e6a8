package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;

/**
 * A wrapped operation or constructor as the method dialog edits it, loaded from its classifier and
 * method. Its tabs fill it (they call it the builder) and the edition's element operation writes
 * it to the Java source.
 */
public interface OperationElement extends MemberElement, com.obvelin.uml.diagram.OperationElement {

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

	String getReturnType();

	void setVisibility(String visibility);

	void setDimension(int dimension);

	void setParameters(MethodParameter[] parameters);

	void setExceptions(String[] exceptions);

	void addException(String exception);

	/**
	 * @param indices the indices of the exceptions to remove, in the current order
	 */
	void removeExceptions(int[] indices);

	/**
	 * @param indices the indices of the parameters to remove, in the current order
	 */
	void removeParameters(int[] indices);

	/**
	 * Swaps the parameter at the index with the one before it.
	 */
	void moveParameterUp(int index);

	/**
	 * Swaps the parameter at the index with the one after it.
	 */
	void moveParameterDown(int index);

	void setStatic(boolean b);

	void setFinal(boolean b);

	void setAbstract(boolean b);

	void setSynchronized(boolean b);

	void setNative(boolean b);

	/**
	 * An existing constructor with the new constructor's parameters, which the user chose to edit
	 * in place of adding a second one.
	 */
	void setBound(IMethod constructor);

	void setBody(String body);

	/**
	 * The edited method; null for a new one.
	 */
	IMethod getMethod();

	IProject getProject();

	/**
	 * Takes the tab's settings into the element's annotation.
	 */
	void apply();
}
