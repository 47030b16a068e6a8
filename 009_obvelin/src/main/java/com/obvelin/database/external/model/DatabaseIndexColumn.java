/*
 * Models one column entry of an index with its sort order, which starts ascending; each change to
 * the order is reported to the model's listeners under the direction property.
 */
package com.obvelin.database.external.model;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A column of an index.
 */
public class DatabaseIndexColumn extends DatabaseAbstractColumn {
	public static final long SERIAL_VERSION = 1L;

	private String order = DatabaseIndex.ASCENDING;

	public DatabaseIndexColumn(DatabaseObject parent, String name) {
		super(parent, name);
	}

	public String getIndexName() {
		// Null when the parent is missing, such as after the column is removed, or when the parent
		// is not an index.
		return getParent() instanceof DatabaseIndex ? ((DatabaseIndex) getParent()).getName() : null;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
		firePropertyChanged(P_DIRECTION);
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}
}
