package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseDTDPropertySheet;
import com.obvelin.uml.database.DatabasePaths;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A DTD file of a connection: the Torque database DTD that its schema file names, or the DTD of
 * its data files, which is generated from the schema.
 */
public class DatabaseDTD extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dtd"; //$NON-NLS-1$

	/**
	 * Whether this is the DTD of data files rather than of a schema.
	 */
	private final boolean dataDtd;

	private transient DatabaseSchema schema;

	private transient DatabaseData data;

	public DatabaseDTD(Object parent, boolean dataDtd) {
		super(parent, null);
		this.dataDtd = dataDtd;
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public boolean isDataDtd() {
		return dataDtd;
	}

	public DatabaseSchema getSchema() {
		return schema;
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
	}

	public DatabaseData getData() {
		return data;
	}

	public void setData(DatabaseData data) {
		this.data = data;
	}

	/**
	 * Returns the file that names this DTD: its data file or its schema.
	 */
	public Database getOwnerElement() {
		return dataDtd && data != null ? (Database) data : schema;
	}

	/**
	 * Whether a schema or data file names this DTD.
	 */
	public boolean isUsed() {
		return getOwnerElement() != null;
	}

	/**
	 * Returns the location of the DTD.
	 */
	public IPath getDtdLocation() {
		return getLocation();
	}

	/**
	 * Whether the DTD can be written or read: it has a location.
	 */
	public boolean isReady() {
		return getLocation() != null;
	}

	public boolean isEnabled() {
		return isReady();
	}

	public boolean isInWorkspace() {
		return isLocal();
	}

	/**
	 * Whether the DTD has been written as a file of the workspace.
	 */
	public boolean isGenerated() {
		return isInWorkspace() && exists();
	}

	/**
	 * Whether the DTD belongs to a folder rather than to another object of the model.
	 */
	public boolean isTopLevel() {
		return !(getParent() instanceof DatabaseObject);
	}

	/**
	 * Whether the DTD has a parent; a detached DTD has none and lies at the default location.
	 */
	public boolean isAttached() {
		return getParent() != null;
	}

	/**
	 * Whether the DTD is another file than the plug-in's default DTD.
	 */
	public boolean isCustom() {
		return getLocation() != null && !getLocation().equals(DatabasePaths.getDefaultDtdLocation());
	}

	/**
	 * Returns the location of the DTD for the data file named name: its own location, or, when it
	 * has none, the file name.dtd in its folder.
	 */
	public IPath resolve(String name) {
		if (getLocation() != null || !(getParent() instanceof IContainer)) {
			return getLocation();
		}
		return ((IContainer) getParent()).getLocation().append(name).addFileExtension(FILE_EXTENSION);
	}

	public void setOriginalPath(IPath path) {
		setSavedPath(path);
	}

	public void initialize() {
		setLocation(getLocation());
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseDTDPropertySheet(this);
	}
}
