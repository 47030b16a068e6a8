/*
 * Declares an attribute annotation with abstract and read-only flags, a default value, element and
 * container type names, a Multiplicity, an ordering flag and a body-generated flag.
 */
package com.obvelin.uml.common.java.annotations;

import com.obvelin.uml.common.uml2.Multiplicity;

public interface IPropertyAnnotation extends IMemberAnnotation {

	boolean isAbstract();

	void setAbstract(boolean abstract_);

	boolean isReadOnly();

	void setReadOnly(boolean readOnly);

	String getDefaultValue();

	void setDefaultValue(String defaultValue);

	String getElementType();

	void setElementType(String elementType);

	Multiplicity getMultiplicity();

	void setMultiplicity(Multiplicity multiplicity);

	boolean isOrdering();

	void setOrdering(boolean ordered);

	boolean isBodyGenerated();

	void setBodyGenerated(boolean isBodyGenerated);

	boolean needJavaType();

	String getContainerTypeName();

	void setContainerTypeName(String containerTypeName);
}
