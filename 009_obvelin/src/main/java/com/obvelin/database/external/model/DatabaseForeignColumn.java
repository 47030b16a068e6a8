package com.obvelin.database.external.model;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A column of a foreign key: a local column and the column of the foreign table it refers to.
 */
public class DatabaseForeignColumn extends DatabaseAbstractColumn {
	public static final long SERIAL_VERSION = 1L;

	private String referencedColumn;

	public DatabaseForeignColumn(DatabaseObject parent, String name) {
		super(parent, name);
	}

	public String getReferencedColumn() {
		return referencedColumn;
	}

	public void setReferencedColumn(String referencedColumn) {
		this.referencedColumn = referencedColumn;
	}

	/**
	 * Returns the referenced column in the foreign table, or null.
	 */
	public DatabaseColumn getPrimaryColumn() {
		DatabaseTable table = getParent() instanceof DatabaseForeign ? ((DatabaseForeign) getParent()).getForeign()
				: null;
		return table == null ? null : table.getColumn(referencedColumn);
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}
}
