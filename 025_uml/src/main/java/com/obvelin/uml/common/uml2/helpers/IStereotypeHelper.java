/*
 * Declares get and set pairs for Java-related stereotype data on UML elements: a property's Java
 * type, an element's array dimension, an operation's property name, and the transient, native,
 * deprecated and volatile markers. It also declares read-only checks on whether a dependency is
 * user-defined or auto-detected.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public interface IStereotypeHelper
{
	String getJavaType(Property element);
	void setJavaType(Property element , String javaType);

	int getDimension(Element element);
	void setDimension(Element element,int dimension);

	String getPropertyName(Operation element);
	void setPropertyName(Operation element,String p);

	boolean isTransient(Element element);
	void setTransient(Element element,boolean isTransient);
	
	boolean isUserDefined(Dependency dependency);
	boolean isAutoDetected(Dependency dependency);
	boolean isNative(Element element);
	void setNative(Element element,boolean nativeFlag);
	boolean isDeprecated(Element element);
	void setDeprecated(Element element,boolean deprecatedFlag);
	boolean isVolatile(Element element);
	void setVolatile(Element element,boolean volatileFlag);
}
