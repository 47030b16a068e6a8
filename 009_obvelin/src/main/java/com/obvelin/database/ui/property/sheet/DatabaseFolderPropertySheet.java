/*
 * Describes a Database object as a folder in the properties view, all in one category. Name,
 * location and modification date rows are always present, and a path row is added only when the
 * parent is an IContainer. getPropertyValue answers each key from the object, turning the location
 * into a file path and formatting the date in the short locale style.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.Database;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseFolderPropertySheet implements IPropertySource {
	// folder attributes
	private Database folder;
	private Vector descriptors;

	public static final String locationKey = "folder.location";
	public static final String pathKey = "folder.path";
	public static final String nameKey = "folder.name";
	public static final String modificationKey = "folder.modification";
	public static final String categoryName = Messages4.getString(454);

	// constructor
	public DatabaseFolderPropertySheet(Database folder) {
		super();
		this.folder = folder;
	}

	// create a property descriptor for each property
	public Vector createDescriptors() {
		descriptors = new Vector();
		// name
		PropertyDescriptor descriptor = new PropertyDescriptor(nameKey, Messages4.getString(1234));
		descriptor.setCategory(categoryName);
		descriptors.addElement(descriptor);

		// location
		PropertyDescriptor descriptor2 = new PropertyDescriptor(locationKey, Messages4.getString(1235));
		descriptor2.setCategory(categoryName);
		descriptors.addElement(descriptor2);

		// path, only when the parent is a container
		if (folder.getParent() instanceof IContainer) {
			// Reached only when the instanceof test passes, and that test is false for a null
			// parent, so a folder with no parent gets no path row.
			PropertyDescriptor descriptor3 = new PropertyDescriptor(pathKey, Messages4.getString(1237));
			descriptor3.setCategory(categoryName);
			descriptors.addElement(descriptor3);
		}

		// modification date
		PropertyDescriptor descriptor4 = new PropertyDescriptor(modificationKey, Messages4.getString(1236));
		descriptor4.setCategory(categoryName);
		descriptors.addElement(descriptor4);

		return descriptors;
	}

	// return the property values for given id
	public Object getPropertyValue(Object id) {
		// Each id is checked in its own if, and the path is returned for pathKey whenever it is
		// asked for, whether or not a path row was offered.
		if (id.equals(pathKey)) {
			return folder.getPath();
		}
		if (id.equals(nameKey)) {
			return folder.getName();
		}
		if (id.equals(locationKey)) {
			return folder.getLocation().toFile().toString();
		}
		if (id.equals(modificationKey)) {
			// SHORT/SHORT gives a compact date and time in the default locale.
			return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(
					folder.getModificationDate());
		}
		return null;
	}

	// unused
	public void setPropertyValue(Object id, Object value) {
	}

	// unused
	public void resetPropertyValue(Object id) {
	}

	// unused
	public boolean isPropertySet(Object id) {
		return false;
	}

	// these are property descriptors needed by property sheet
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The first createDescriptors vector fills the array and the second sets its size, and
		// both repeat the parent test.
		return (IPropertyDescriptor[]) (createDescriptors()
				.toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		// An empty string, so when this source is nested as a value inside another sheet, its cell
		// is blank.
		return "";
	}
}
