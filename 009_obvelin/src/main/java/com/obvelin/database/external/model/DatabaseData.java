package com.obvelin.database.external.model;

import java.util.List;

/**
 * A data file of a connection: rows of its tables exported as Torque data XML, in a file named
 * "name.{@value #FILE_EXTENSION}"; its DTD is generated from the schema.
 */
public class DatabaseData extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dbdata"; //$NON-NLS-1$

	private transient DatabaseDTD dtd;

	private boolean created;

	/**
	 * Rows read from the file, by its import task.
	 */
	public transient List snapshots;

	public DatabaseData(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public DatabaseDTD getDtd() {
		return dtd;
	}

	public void setDtd(DatabaseDTD dtd) {
		this.dtd = dtd;
		if (dtd != null) {
			dtd.setData(this);
		}
	}

	public boolean hasDtd() {
		return dtd != null;
	}

	public void resetDtd() {
		setDtd(null);
	}

	/**
	 * Returns the schema of the connection, which the data follows.
	 */
	public DatabaseSchema getSchema() {
		return getConnection() == null ? null : getConnection().getSchema();
	}

	public String getDataName() {
		return getName();
	}

	public String getOutputFile() {
		return getFileName();
	}

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean created) {
		this.created = created;
	}
}
