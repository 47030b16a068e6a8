package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseReferenceDTDPropertySheet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A DTD file of the plug-in, shown by reference in one of its folders.
 */
public class DatabaseReferenceDTD extends Database {
	public static final long SERIAL_VERSION = 1L;

	public DatabaseReferenceDTD(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return DatabaseDTD.FILE_EXTENSION;
	}

	public void setPath(IPath path) {
		setLocation(path);
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseReferenceDTDPropertySheet(this);
	}
}
