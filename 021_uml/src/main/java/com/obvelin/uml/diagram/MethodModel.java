/*
 * Interface for a method entry in a classifier edit model. It covers modifiers, return type,
 * parameters, thrown types, exceptions, selection indices and the bound JDT IMethod. bindMethod
 * ties an instance to both a classifier edit model and a method, while setMethod sets only the
 * method.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

/**
 * Interface for model edit setting.
 */
public interface MethodModel extends ClassifierEditSettings {

	boolean isAbstract3();

	void setAbstract(boolean abstractMethod);

	String[] getParameterNames();

	void setParameters(NameTypePair[] parameters);

	Collection getThrownTypes();

	void addParameter(String name, String type);

	void setSelectedIndices(int[] indices);

	void selectIndex(int i);

	void deselectIndex(int i);

	boolean isSynchronized();

	void setShowStereotypes(boolean b);

	boolean isStatic();

	void setStatic(boolean aStatic);

	IMethod getMethod();

	void setMethod(IMethod aMethod);

	Collection getExceptions();

	void setExceptions(String[] exceptions);

	void removeParameter(String parameterName);

	void setIndices(int[] indices);

	String getReturnType();

	void setReturnType(String newReturnType);

	void clearParameters();

	void bindMethod(ClassifierEditModel classifier, IMethod aMethod);

	boolean hasParameter(String parameterName);
}
