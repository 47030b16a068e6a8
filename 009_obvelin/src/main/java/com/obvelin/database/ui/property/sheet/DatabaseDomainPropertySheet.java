/*
 * Shows a database domain's attributes read-only in the properties view, all in one category.
 * createDescriptors always adds the name row, and adds the type, size, owner, scale and
 * description rows only when the matching getter is non-null. getPropertyValue maps each id back
 * to its getter. The owner row shows the schema's name, and the description is flattened to a
 * single line.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseDomainPropertySheet implements IPropertySource {

	private DatabaseDomain domain;
	private Vector descriptors;
	/**
	 * All six ids and the category come from Messages4 instead of literals, and each is read once
	 * into a static field so that the descriptor and the lookup use the same string.
	 */
	public static final String nameKey = Messages4.getString(1991);
	public static final String valueKey = Messages4.getString(1992);
	public static final String secondValueKey = Messages4.getString(1993);
	public static final String ownerKey = Messages4.getString(1994);
	public static final String thirdValueKey = Messages4.getString(1995);
	public static final String descriptionKey = Messages4.getString(1996);
	public static final String categoryName = Messages4.getString(2005);

	public DatabaseDomainPropertySheet(DatabaseDomain domain) {
		super();
		this.domain = domain;
	}

	public Vector createDescriptors() {
		descriptors = new Vector();
		// name
		PropertyDescriptor descriptor = new PropertyDescriptor(nameKey, Messages4.getString(1999));
		descriptor.setCategory(categoryName);
		descriptors.addElement(descriptor);
		// Each optional row is added only when its value is non-null, so the order is name, type,
		// size, owner, scale, description with the missing ones skipped.
		if (domain.getType() != null) {
			// value
			PropertyDescriptor descriptor2 = new PropertyDescriptor(valueKey, Messages4.getString(2000));
			descriptor2.setCategory(categoryName);
			descriptors.addElement(descriptor2);
		}
		if (domain.getSize() != null) {
			// value2
			PropertyDescriptor descriptor3 = new PropertyDescriptor
					(secondValueKey, Messages4.getString(2001));
			descriptor3.setCategory(categoryName);
			descriptors.addElement(descriptor3);
		}
		if (domain.getSchema() != null) {
			// owner
			PropertyDescriptor descriptor4 = new PropertyDescriptor(ownerKey, Messages4.getString(2002));
			descriptor4.setCategory(categoryName);
			descriptors.addElement(descriptor4);
		}
		if (domain.getScale() != null) {
			// value3
			PropertyDescriptor descriptor5 = new PropertyDescriptor
					(thirdValueKey, Messages4.getString(2003));
			descriptor5.setCategory(categoryName);
			descriptors.addElement(descriptor5);
		}
		if (domain.getDescription() != null) {
			// description
			PropertyDescriptor descriptor6 = new PropertyDescriptor
					(descriptionKey, Messages4.getString(2004));
			descriptor6.setCategory(categoryName);
			descriptors.addElement(descriptor6);
		}
		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(nameKey)) {
			return domain.getName();
		} else if (id.equals(valueKey)) {
			return domain.getType();
		} else if (id.equals(secondValueKey)) {
			return domain.getSize();
		} else if (id.equals(ownerKey)) {
			// The owner id is offered only when getSchema was non-null at the time the descriptors
			// were built, and the schema's name is what gets shown.
			return domain.getSchema().getName();
		} else if (id.equals(thirdValueKey)) {
			return domain.getScale();
		} else if (id.equals(descriptionKey)) {
			String oldDescription = domain.getDescription();
			// to change carriage return and tabulation characters
			String toReturn = StringUtils.replace(oldDescription, "\r\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
			toReturn = StringUtils.replace(toReturn, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
			toReturn = StringUtils.replace(toReturn, "\t", " "); //$NON-NLS-1$ //$NON-NLS-2$
			return toReturn;
		}
		return null;
	}

	public void setPropertyValue(Object id, Object value) {
	}

	public void resetPropertyValue(Object id) {
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The first vector fills the array and the second sets its size, and each one tests the
		// five optional getters again.
		return (IPropertyDescriptor[]) (createDescriptors().toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		return "";
	}
}
