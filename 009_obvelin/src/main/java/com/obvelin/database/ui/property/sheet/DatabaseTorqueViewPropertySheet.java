/*
 * Exposes a DatabaseView to the Eclipse Properties view as a read-only property source.
 * buildPropertyDescriptors makes a fresh list of four labelled descriptors, plus a fifth only when
 * the view has an optional attribute. getPropertyValue maps each descriptor id to a value read
 * from the view. Set and reset do nothing and isPropertySet always answers false, so nothing here
 * can be edited.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.uml.database.Messages;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTorqueViewPropertySheet implements IPropertySource {

	private DatabaseView view;
	private Vector descriptors;
	/**
	 * The ids are strings from Messages, and getPropertyValue matches them with equals in this
	 * order, so the first matching branch decides the value.
	 */
	public final static String PROPERTY_NAME = Messages.getString(1113);//$NON-NLS-1$
	public final static String PROPERTY_FLAG_ONE = Messages.getString(1114);//$NON-NLS-1$
	public final static String PROPERTY_FLAG_TWO = Messages.getString(1115);//$NON-NLS-1$
	public final static String PROPERTY_VALUE_THREE = Messages.getString(1116);//$NON-NLS-1$ 
	public final static String PROPERTY_VALUE_FOUR = Messages.getString(1117);//$NON-NLS-1$

	public DatabaseTorqueViewPropertySheet(DatabaseView view) {
		this.view = view;
	}

	public Vector buildPropertyDescriptors() {
		// Each call replaces the field with a new list, so the descriptors reflect the view's
		// state at the moment of the call.
		descriptors = new Vector();
		PropertyDescriptor imageDescriptor = new PropertyDescriptor(
				PROPERTY_NAME, Messages.getString(1134));//$NON-NLS-1$
		descriptors.addElement(imageDescriptor);
		PropertyDescriptor imageDescriptor1 = new PropertyDescriptor(
				PROPERTY_FLAG_ONE, Messages.getString(1135));//$NON-NLS-1$
		descriptors.addElement(imageDescriptor1);
		PropertyDescriptor imageDescriptor2 = new PropertyDescriptor(
				PROPERTY_FLAG_TWO, Messages.getString(1136));//$NON-NLS-1$
		descriptors.addElement(imageDescriptor2);
		PropertyDescriptor imageDescriptor3 = new PropertyDescriptor(
				PROPERTY_VALUE_THREE, Messages.getString(1137));//$NON-NLS-1$
		descriptors.addElement(imageDescriptor3);
		// With no optional attribute the list holds four descriptors, and PROPERTY_VALUE_FOUR is
		// never offered.
		if(view.getOptionalAttribute()!=null){
		PropertyDescriptor imageDescriptor4 = new PropertyDescriptor(
				PROPERTY_VALUE_FOUR, Messages.getString(1138));//$NON-NLS-1$
		descriptors.addElement(imageDescriptor4);
		}
			return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(PROPERTY_NAME)) {
			// The two flag properties are shown as one of two message strings rather than as
			// booleans.
			if (view.isFirstOptionEnabled()) {
				return Messages.getString(540);//$NON-NLS-1$
			} else {
				return Messages.getString(541);//$NON-NLS-1$
			}
		} else if (id.equals(PROPERTY_FLAG_ONE)) {
			if (view.isSecondOptionEnabled()) {
				return Messages.getString(540);//$NON-NLS-1$
			} else {
				return Messages.getString(541);//$NON-NLS-1$
			}
		} else if (id.equals(PROPERTY_FLAG_TWO)) {
			return view.getFirstAttribute();
		} else if (id.equals(PROPERTY_VALUE_THREE)) {
			return view.getSecondAttribute();
		} else if (id.equals(PROPERTY_VALUE_FOUR)) {
			return view.getOptionalAttribute();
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
		// The descriptor list is built twice, once for the contents and once for the array size;
		// the two agree as long as the view's optional attribute does not change between the
		// calls.
		return (IPropertyDescriptor[]) buildPropertyDescriptors().toArray(
				new IPropertyDescriptor[buildPropertyDescriptors().size()]);
	}

	public Object getEditableValue() {
		return ""; //$NON-NLS-1$
	}
}
