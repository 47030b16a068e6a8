/*
 * A folder node whose location is the folder's path; setPath only stores that location. It takes
 * any Database file as a child.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseFolderPropertySheet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A folder of files shown under the plug-in's DTDs.
 */
public class DatabaseFolder extends Database {
	public static final long SERIAL_VERSION = 1L;

	public DatabaseFolder(Object parent, String name) {
		super(parent, name);
	}

	@Override
	public String getSuffix() {
		return ""; //$NON-NLS-1$
	}

	public void setPath(IPath path) {
		setLocation(path);
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof Database;
	}

	@Override
	public boolean hasChildren() {
		// Returns true whatever the child list holds, so even an empty folder reports children.
		return true;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseFolderPropertySheet(this);
	}
}
