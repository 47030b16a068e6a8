package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IPropertyHelper;

import org.eclipse.uml2.uml.Property;

/**
 * Tells the three roles of a property apart: an association end belongs to an association, a
 * qualifier to an association end, and any other property is a plain attribute.
 */
public class PropertyHelperImpl implements IPropertyHelper {

	public boolean isAssociationEnd(Property property) {
		return property.getAssociation() != null;
	}

	public boolean isAttribute(Property property) {
		return !isAssociationEnd(property) && !isQualifier(property);
	}

	public boolean isQualifier(Property property) {
		return property.getAssociationEnd() != null;
	}

	/**
	 * The other end of the property's association, null for a property that is no end.
	 */
	public Property getOpposite(Property property) {
		return isAssociationEnd(property) ? property.getOtherEnd() : null;
	}
}
