package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;

/**
 * A wrapped attribute as the property dialog and tab edit it: type, multiplicity, value, modifiers
 * and accessors, bound to the attribute's annotation. The attribute command (the edition's
 * getAttributeOperation) takes it as the attribute model whose accessors it writes.
 */
public interface PropertyElement extends MemberElement, com.obvelin.uml.diagram.AttributeModel {

	void applyAnnotation(IMemberAnnotation annotation, SchemaEditModel editModel, boolean readOnly);

	IProject getProject();

	void setName(String name);

	String getOriginalPropertyName();

	String getTypeName();

	void setTypeName(String type);

	String getTargetTypeName();

	Multiplicity getMultiplicity();

	String getMultiplicityString();

	void setDimension2(int dimension);

	String getDefaultValue();

	void setDefaultValue(String value);

	void setVisibility(String visibility);

	boolean isAbstract();

	void setAbstract2(boolean isAbstract);

	void setStatic(boolean isStatic);

	void setFinal(boolean isFinal);

	void setTransient(boolean isTransient);

	boolean isVolatile();

	void setVolatile(boolean isVolatile);

	boolean isOrdered();

	IField getField();

	void setReadOnly(boolean readOnly);

	boolean isUseAccessors();

	void setUseAccessors(boolean useAccessors);

	boolean isBound();

	boolean isReadOnly2();

	Collection getMemberAnnotations();

	String getAccessorVisibility();

	void setAccessorVisibility(String visibility);

	String getMethodSource(IMethod method);

	void setMethodSource(IMethod method, String javaDoc);
}
