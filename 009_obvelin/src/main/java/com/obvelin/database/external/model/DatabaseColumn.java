package com.obvelin.database.external.model;

import java.io.PrintWriter;
import java.sql.Types;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;

/**
 * A column of a table. Its children are its Torque inheritance entries.
 */
public class DatabaseColumn extends DatabaseAbstractColumn {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * Nullability of a column, as SQL writes it.
	 */
	public static final String NOT_NULL = "NOT NULL"; //$NON-NLS-1$

	public static final String NULL = "NULL"; //$NON-NLS-1$

	public DatabaseColumn(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the column of that name, ignoring case, or null.
	 */
	public static DatabaseColumn getColumn(List columns, String name) {
		return (DatabaseColumn) findByName(columns, name);
	}

	@Override
	public DatabaseColumn getColumn() {
		return this;
	}

	/**
	 * Returns the Torque type of a JDBC type; a type Torque lacks keeps its database name.
	 */
	public static String toTorqueType(int jdbcType, String typeName) {
		switch (jdbcType) {
		case Types.BIT: return "BIT"; //$NON-NLS-1$
		case Types.BOOLEAN: return "BOOLEANINT"; //$NON-NLS-1$
		case Types.TINYINT: return "TINYINT"; //$NON-NLS-1$
		case Types.SMALLINT: return "SMALLINT"; //$NON-NLS-1$
		case Types.INTEGER: return "INTEGER"; //$NON-NLS-1$
		case Types.BIGINT: return "BIGINT"; //$NON-NLS-1$
		case Types.REAL: return "REAL"; //$NON-NLS-1$
		case Types.FLOAT: return "FLOAT"; //$NON-NLS-1$
		case Types.DOUBLE: return "DOUBLE"; //$NON-NLS-1$
		case Types.NUMERIC: return "NUMERIC"; //$NON-NLS-1$
		case Types.DECIMAL: return "DECIMAL"; //$NON-NLS-1$
		case Types.CHAR: return "CHAR"; //$NON-NLS-1$
		case Types.VARCHAR: return "VARCHAR"; //$NON-NLS-1$
		case Types.LONGVARCHAR: return "LONGVARCHAR"; //$NON-NLS-1$
		case Types.DATE: return "DATE"; //$NON-NLS-1$
		case Types.TIME: return "TIME"; //$NON-NLS-1$
		case Types.TIMESTAMP: return "TIMESTAMP"; //$NON-NLS-1$
		case Types.BINARY: return "BINARY"; //$NON-NLS-1$
		case Types.VARBINARY: return "VARBINARY"; //$NON-NLS-1$
		case Types.LONGVARBINARY: return "LONGVARBINARY"; //$NON-NLS-1$
		case Types.BLOB: return "BLOB"; //$NON-NLS-1$
		case Types.CLOB: return "CLOB"; //$NON-NLS-1$
		default: return typeName;
		}
	}

	/**
	 * Whether a column of the JDBC type has a size.
	 */
	public static boolean isSized(int jdbcType) {
		switch (jdbcType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Whether the column is part of its table's primary key.
	 */
	public boolean isPrimaryIndexColumn() {
		DatabaseTable table = getTable();
		return table != null && table.getPrimaryIndex() != null
				&& findByName(table.getPrimaryIndex().getIndexColumns(), getName()) != null;
	}

	/**
	 * A column is no reference to another one.
	 */
	public DatabaseColumn getReference() {
		return null;
	}

	public List getInheritances() {
		return getChildren(DatabaseTorqueColumnInheritance.class);
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseTorqueColumnInheritance;
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public void write(int level, PrintWriter writer) {
		writer.print(indent(level) + "<column"); //$NON-NLS-1$
		writeAttributes(writer);
		if (isPrimaryIndexColumn()) {
			DatabaseSchema.writeAttribute(writer, "primaryKey", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		List inheritances = getInheritances();
		if (inheritances.isEmpty()) {
			writer.println("/>"); //$NON-NLS-1$
			return;
		}
		writer.println(">"); //$NON-NLS-1$
		for (int i = 0; i < inheritances.size(); i++) {
			((DatabaseTorqueColumnInheritance) inheritances.get(i)).write(level + 1, writer);
		}
		writer.println(indent(level) + "</column>"); //$NON-NLS-1$
	}

	/**
	 * Reads the column's attributes and inheritance entries.
	 */
	public void read(Element e) {
		readAttributes(e);
		for (Element child : DatabaseSchema.elements(e)) {
			if ("inheritance".equals(child.getTagName())) { //$NON-NLS-1$
				DatabaseTorqueColumnInheritance inheritance = new DatabaseTorqueColumnInheritance(this, DatabaseSchema
						.attribute(child, "key")); //$NON-NLS-1$
				inheritance.setTorqueClass(DatabaseSchema.attribute(child, "class")); //$NON-NLS-1$
				inheritance.setTorqueExtends(DatabaseSchema.attribute(child, "extends")); //$NON-NLS-1$
				addChildren(inheritance);
			}
		}
	}
}
