/*
 * Declares checks for whether a UML property is an association end, attribute or qualifier, and
 * lookup of its opposite property.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.Property;

public interface IPropertyHelper{

	boolean isAssociationEnd(Property property);

	boolean isAttribute(Property property);
	
	boolean isQualifier(Property property);
	
	Property getOpposite(Property property);	
}
