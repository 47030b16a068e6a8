package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseSQLPropertySheet;
import com.obvelin.uml.database.DelimiterType;

import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A SQL script of a connection, generated from its schema or data or written by hand, in a file
 * named "name.{@value #FILE_EXTENSION}".
 */
public class DatabaseSQL extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "sql"; //$NON-NLS-1$

	private Date creationDate;

	/** the kind of statement delimiter the script uses (one of getSQLTypes) */
	private String sqlText;

	/** when the schema the script was generated from was made */
	private Date modelCreationDate;

	/** when the database the script makes was made */
	private Date databaseCreationDate;

	public DatabaseSQL(Object parent) {
		super(parent, null);
	}

	/**
	 * Returns the ways a script's statements are told apart: the kinds of statement delimiter.
	 */
	public static String[] getSQLTypes() {
		return new DelimiterType().getValues();
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * Records now as the time the script was generated.
	 */
	public void updateCreationDate() {
		creationDate = new Date();
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public Date getModelCreationDate() {
		return modelCreationDate;
	}

	public void setModelCreationDate(Date modelCreationDate) {
		this.modelCreationDate = modelCreationDate;
	}

	public void setDatabaseCreationDate(Date databaseCreationDate) {
		this.databaseCreationDate = databaseCreationDate;
	}

	/**
	 * Returns the folder the generator writes the script to.
	 */
	public IPath getTargetPath() {
		return getLocation() == null ? null : getLocation().removeLastSegments(1);
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseSQLPropertySheet(this);
	}
}
