/*
 * Shows a connection's classpath entries read-only in the Eclipse properties view, one row per
 * entry. Each row id carries the entry's list position, and getPropertyValue parses that position
 * back out to fetch the entry. URL entries show their string form, and ClasspathEntry paths go
 * through describeClasspathEntry.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.ClasspathEntry;
import com.obvelin.uml.database.Messages4;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ClassPathPropertySheet implements IPropertySource {

	private DatabaseConnection connection;
	private Vector descriptors;
	public static final String classpathKey = "database.classpath";
	public static final String categoryName = Messages4.getString(92);

	public ClassPathPropertySheet(DatabaseConnection connection) {
		super();
		this.connection = connection;
	}

	public Vector createDescriptors() {
		descriptors = new Vector();
		// Ids run from classpathKey_0 to classpathKey_(size-1) in list order, and an empty list
		// gives no rows.
		for (int i = 0; i < connection.getClasspathEntries().size(); ++i) {
			PropertyDescriptor descriptor = new PropertyDescriptor
					(classpathKey + "_" + i, Messages4.getString(187));
			descriptor.setCategory(categoryName);
			descriptors.addElement(descriptor);
		}
		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		String usedId = id.toString();
		if (usedId.startsWith(classpathKey)) {
			// Takes the text after the last underscore, so "database.classpath_2" gives index 2.
			String index = usedId.substring(usedId.lastIndexOf("_") + 1,
					usedId.length());

			try {
				if (connection.getClasspathEntries().get(Integer.parseInt(index)) instanceof URL) {

					return ((URL) connection.getClasspathEntries().get(Integer.parseInt(index)))
							.toString();
				} else if (connection.getClasspathEntries().get(Integer.parseInt(index)) instanceof ClasspathEntry) {
					return describeClasspathEntry((
							(ClasspathEntry) connection.getClasspathEntries().get(Integer.parseInt(
									index))).getPath());
				}
			} catch (Throwable th) {
				// A non-numeric suffix, or an index past the current end of the list, shows an
				// empty cell instead of throwing.
				return "";
			}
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
		// The first vector built fills the array and the second only sets its length, and each
		// call replaces the descriptors field.
		return (IPropertyDescriptor[]) (createDescriptors()
				.toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		return "";
	}

	private String describeClasspathEntry(IPath classpathEntryPath) {
		IPath relativePath = classpathEntryPath.makeRelative();
		String pathString = relativePath.toString();
		IPath baseVarPath = JavaCore.getClasspathVariable(
				classpathEntryPath.segment(0));
		// When the first segment names a defined classpath variable, say LIB bound to /opt/libs,
		// the path LIB/a/b.jar resolves to /opt/libs/a/b.jar with OS separators, and both strings
		// fill the message pattern; otherwise only the relative path is shown.
		if (baseVarPath != null) {
			String resolvedPath = baseVarPath.append(classpathEntryPath.removeFirstSegments(1)).toOSString();
			Object[] messageArgs = new Object[] { pathString, resolvedPath };
			return MessageFormat.format(Messages4.getString(384),
					messageArgs);
		}

		return pathString;
	}

}
