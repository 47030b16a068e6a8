package com.obvelin.database.external.model;

import org.eclipse.core.runtime.IPath;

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
}
