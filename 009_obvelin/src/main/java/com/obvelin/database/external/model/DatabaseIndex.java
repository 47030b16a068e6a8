package com.obvelin.database.external.model;

import java.io.PrintWriter;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;

/**
 * An index of a table; its children are its columns, in their order.
 */
public class DatabaseIndex extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * Orders of an index column.
	 */
	public static final String ASCENDING = "ASC"; //$NON-NLS-1$

	public static final String DESCENDING = "DESC"; //$NON-NLS-1$

	private boolean unique;

	public DatabaseIndex(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the index of that name, ignoring case, or null.
	 */
	public static DatabaseIndex findIndex(List indexes, String name) {
		return (DatabaseIndex) DatabaseAbstractColumn.findByName(indexes, name);
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseIndexColumn;
	}

	public List getIndexColumns() {
		return getChildren(DatabaseAbstractColumn.class);
	}

	public List getColumns() {
		return getIndexColumns();
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean isPrimary() {
		return false;
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * Writes a Torque "index" or, when unique, "unique" element.
	 */
	@Override
	public void write(int level, PrintWriter writer) {
		String tag = unique ? "unique" : "index"; //$NON-NLS-1$ //$NON-NLS-2$
		writer.print(indent(level) + "<" + tag); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		writer.println(">"); //$NON-NLS-1$
		List columns = getIndexColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseIndexColumn column = (DatabaseIndexColumn) columns.get(i);
			writer.print(indent(level + 1) + "<" + tag + "-column"); //$NON-NLS-1$ //$NON-NLS-2$
			DatabaseSchema.writeAttribute(writer, "name", column.getName()); //$NON-NLS-1$
			DatabaseSchema.writeAttribute(writer, "size", unique ? null : column.getSize()); //$NON-NLS-1$
			writer.println("/>"); //$NON-NLS-1$
		}
		writer.println(indent(level) + "</" + tag + ">"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void read(Element e) {
		for (Element child : DatabaseSchema.elements(e)) {
			DatabaseIndexColumn column = new DatabaseIndexColumn(this, DatabaseSchema.attribute(child, "name")); //$NON-NLS-1$
			column.setSize(DatabaseSchema.attribute(child, "size")); //$NON-NLS-1$
			column.setPosition(getIndexColumns().size() + 1);
			addChildren(column);
		}
	}
}
