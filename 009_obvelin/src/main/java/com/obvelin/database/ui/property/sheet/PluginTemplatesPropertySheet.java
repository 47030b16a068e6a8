/*
 * Presents a PluginTemplate in the Properties view as a read-only property source under one
 * category. The name descriptor is always listed, while the location and modification descriptors
 * appear only when the template has those values. getPropertyValue turns each id into a display
 * string, and the editing methods are empty.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.PluginTemplate;
import com.obvelin.uml.database.Messages;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class PluginTemplatesPropertySheet implements IPropertySource {

	private PluginTemplate template;

	private Vector descriptors;

	/**
	 * Unlike the labels, these ids are fixed literals, so they stay the same whatever Messages
	 * returns.
	 */
	public final static String PROPERTY_LOCATION = "myvelocitytemplates.location"; //$NON-NLS-1$

	public final static String PROPERTY_NAME = "myvelocitytemplates.name"; //$NON-NLS-1$

	public final static String PROPERTY_MODIFICATION = "myvelocitytemplates.modification"; //$NON-NLS-1$

	public final static String CATEGORY = Messages.getString(444);//$NON-NLS-1$

	public PluginTemplatesPropertySheet(PluginTemplate pluginTemplate) {
		template = pluginTemplate;
	}

	public Vector buildPropertyDescriptors() {
		descriptors = new Vector();
		PropertyDescriptor imageDescriptor = new PropertyDescriptor(
				PROPERTY_NAME, Messages.getString(445));//$NON-NLS-1$
		imageDescriptor.setCategory(CATEGORY);
		descriptors.addElement(imageDescriptor);
		// Leaving out these descriptors keeps getPropertyValue from being asked for a location or
		// date that is null.
		if (template.getLocation() != null) {
			PropertyDescriptor imageDescriptor1 = new PropertyDescriptor(
					PROPERTY_LOCATION, Messages.getString(446));//$NON-NLS-1$
			imageDescriptor1.setCategory(CATEGORY);
			descriptors.addElement(imageDescriptor1);
		}
		if (template.getModificationDate() != null) {
			PropertyDescriptor imageDescriptor2 = new PropertyDescriptor(
					PROPERTY_MODIFICATION, Messages.getString(447));//$NON-NLS-1$
			imageDescriptor2.setCategory(CATEGORY);
			descriptors.addElement(imageDescriptor2);
		}
		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(PROPERTY_NAME)) {
			return template.getName();
		} else if (id.equals(PROPERTY_LOCATION)) {
			// The location path is converted to a java.io.File and shown through its toString.
			return template.getLocation().toFile().toString();
		} else if (id.equals(PROPERTY_MODIFICATION)) {
			// The date is formatted with short date and time styles for the default locale, so the
			// text varies by locale.
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
					DateFormat.SHORT);
			return df.format(template.getModificationDate());
		}
		return null;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The list is rebuilt for the size; both builds match unless the template's location or
		// date changes in between.
		return (IPropertyDescriptor[]) buildPropertyDescriptors().toArray(
				new IPropertyDescriptor[buildPropertyDescriptors().size()]);
	}

	public Object getEditableValue() {
		return "";//$NON-NLS-1$
	}
}
