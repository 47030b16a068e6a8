package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;

/**
 * A wrapped attribute as the property dialog and tab edit it: type, multiplicity, value, modifiers
 * and accessors, bound to the attribute's annotation.
 */
public interface PropertyElement extends MemberElement {

	void bind(IPropertyAnnotation annotation, SchemaEditModel editModel, boolean readOnly);

	IProject getProject();

	void setName(String name);

	String getOriginalName();

	String getTypeName();

	void setTypeName(String type);

	String getTargetTypeName();

	Multiplicity getMultiplicity();

	String getMultiplicityString();

	String getDimensions();

	void setDimension(int dimension);

	String getValue();

	void setValue(String value);

	String getDefaultValue();

	void setVisibility(String visibility);

	boolean isAbstract();

	void setAbstract(boolean isAbstract);

	void setStatic(boolean isStatic);

	void setFinal(boolean isFinal);

	void setTransient(boolean isTransient);

	boolean isVolatile();

	void setVolatile(boolean isVolatile);

	boolean isOrdering();

	boolean isExisting();

	void setReadOnly(boolean readOnly);

	boolean isUseAccessors();

	void setUseAccessors(boolean useAccessors);

	boolean isUsingAccessors();

	boolean isAccessorsLocked();

	boolean isAccessorsReadOnly();

	boolean isReadOnlyAccessor();

	Collection getAccessors();

	int getAccessorFlags();

	String getAccessorVisibility();

	void setAccessorVisibility(String visibility);

	String getJavadocAccessor(IMethod method);

	void setJavadocAccessor(IMethod method, String javaDoc);
}
