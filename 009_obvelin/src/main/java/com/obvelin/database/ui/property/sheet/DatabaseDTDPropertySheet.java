/*
 * Describes a DTD in the properties view under a single category. Name and location rows are
 * always offered, and modification date and path rows are added between them only for a local DTD.
 * getPropertyValue formats the date in the default locale's short date-time style. It shows the
 * location as a file-system path when the DTD is local and as the location's raw text otherwise.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseDTDPropertySheet implements IPropertySource {

	private DatabaseDTD dtd;
	private Vector descriptors;
	public static final String locationKey = "database.dtd.location";
	public static final String modificationKey = "database.local.dtd.modification";
	public static final String localNameKey = "database.local.dtd.name";
	public static final String localPathKey = "database.local.dtd.path";
	public static final String categoryName = Messages4.getString(165);

	public DatabaseDTDPropertySheet(DatabaseDTD dtd) {
		super();
		this.dtd = dtd;
	}

	public Vector createDescriptors() {
		descriptors = new Vector();
		// name
		PropertyDescriptor descriptor = new PropertyDescriptor(localNameKey, Messages4.getString(130));
		descriptor.setCategory(categoryName);
		descriptors.addElement(descriptor);
		// Local DTDs get two extra rows, giving the order name, modification date, path, location,
		// while the others get only name then location.
		if (dtd.isLocal()) {
			// modification date
			PropertyDescriptor descriptor250 = new PropertyDescriptor(modificationKey, Messages4.getString(139));
			descriptor250.setCategory(categoryName);
			descriptors.addElement(descriptor250);
			
			// path
			PropertyDescriptor descriptor230 = new PropertyDescriptor(localPathKey, Messages4.getString(166));
			descriptor230.setCategory(categoryName);
			descriptors.addElement(descriptor230);
		}
		// location
		PropertyDescriptor descriptor220 = new PropertyDescriptor(locationKey, Messages4.getString(167));
		descriptor220.setCategory(categoryName);
		descriptors.addElement(descriptor220);

		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(localNameKey)) {
			return dtd.getName();
		} else if (id.equals(modificationKey)) {
			// The SHORT/SHORT style gives a compact date and time in the default locale, and a new
			// formatter is obtained on each request.
			return DateFormat.getDateTimeInstance(
					DateFormat.SHORT,
					DateFormat.SHORT).format(dtd.getModificationDate());
		} else if (id.equals(localPathKey)) {
			return dtd.getPath();
		} else if (id.equals(locationKey)) {
			// This repeats the local test from createDescriptors: a local location becomes a File
			// path with platform separators, and any other location returns its own toString.
			if (dtd.isLocal()) {
				return dtd.getLocation().toFile().toString();
			}
			return dtd.getLocation().toString();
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
		// The first vector fills the array and the second sets its length, and both check isLocal
		// again.
		return (IPropertyDescriptor[]) (createDescriptors().toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		return "";
	}

}
