/*
 * Presents a data file's name, modification date, path and location read-only in the properties
 * view, all under one category. createDescriptors always yields these four rows in that order.
 * getPropertyValue maps each id to the matching getter, formatting the date and turning the
 * location into a file-system path.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseDataPropertySheet implements IPropertySource {

	private DatabaseData data;
	private Vector descriptors;
	public static final String nameKey = "database.data.name";
	public static final String modificationDateKey = "database.data.modification.date";
	public static final String pathKey = "database.data.path";
	public static final String locationKey = "database.data.location";
	/**
	 * The category label is read from Messages4 once, when the class loads, and every row shares
	 * it.
	 */
	public static final String categoryName = Messages4.getString(680);

	public DatabaseDataPropertySheet(DatabaseData data) {
		super();
		this.data = data;
	}

	public Vector createDescriptors() {
		descriptors = new Vector();
		// data name
		PropertyDescriptor descriptor = new PropertyDescriptor(nameKey, Messages4.getString(681));
		descriptor.setCategory(categoryName);
		descriptors.addElement(descriptor);
		// data modification date
		PropertyDescriptor descriptor2 = new PropertyDescriptor(modificationDateKey, Messages4.getString(684));
		descriptor2.setCategory(categoryName);
		descriptors.addElement(descriptor2);
		// data path
		PropertyDescriptor descriptor3 = new PropertyDescriptor(pathKey, Messages4.getString(682));
		descriptor3.setCategory(categoryName);
		descriptors.addElement(descriptor3);
		// data location
		PropertyDescriptor descriptor4 = new PropertyDescriptor(locationKey, Messages4.getString(683));
		descriptor4.setCategory(categoryName);
		descriptors.addElement(descriptor4);

		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(nameKey)) {
			return data.getName();
		} else if (id.equals(modificationDateKey)) {
			// Formats with the default locale's SHORT date and SHORT time style, getting a new
			// formatter on each call.
			return DateFormat.getDateTimeInstance(
					DateFormat.SHORT,
					DateFormat.SHORT).format(data.getModificationDate());
		} else if (id.equals(pathKey)) {
			return data.getPath();
		} else if (id.equals(locationKey)) {
			// There is no local test here, so the location always goes through toFile and comes
			// back with platform separators.
			return data.getLocation().toFile().toString();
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
		// The first vector fills the array and the second, built with the same four rows, sets its
		// size.
		return (IPropertyDescriptor[]) (createDescriptors().toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	/**
	 * An empty string, so if this source appears as a nested value in another sheet, its cell
	 * reads as blank.
	 */
	public Object getEditableValue() {
		return "";
	}
}
