package com.obvelin.database.external.model;

import java.io.PrintWriter;
import java.sql.DatabaseMetaData;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;

/**
 * A foreign key of a table: the table it refers to, its actions on update and delete, and its
 * columns, which are its children.
 */
public class DatabaseForeign extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	public static final String NONE = "none"; //$NON-NLS-1$

	private String foreignTable;

	private String onUpdate = NONE;

	private String onDelete = NONE;

	/** The SQL match type that writes no clause. */
	public static final String MATCH_SIMPLE = "SIMPLE"; //$NON-NLS-1$

	/** A key checked at the end of each statement unless deferred. */
	public static final String DEFERRABLE_IMMEDIATE = "immediate"; //$NON-NLS-1$

	/** A key checked when the transaction commits. */
	public static final String DEFERRABLE_DEFERRED = "deferred"; //$NON-NLS-1$

	private String matchType = MATCH_SIMPLE;

	private String deferrable = NONE;

	/** The local side's cardinality: rows of the table that may refer to one referenced row. */
	private int localMinCardinality = 0;

	private int localMaxCardinality = 1;

	private boolean localMaxCardinalityInfinite = true;

	public DatabaseForeign(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the foreign key of that name, ignoring case, or null.
	 */
	public static DatabaseForeign getDatabaseForeign(List keys, String name) {
		return (DatabaseForeign) DatabaseAbstractColumn.findByName(keys, name);
	}

	/**
	 * Returns the Torque actions a foreign key may take on update or delete.
	 */
	public static String[] getTorqueDefaultMethod() {
		return new String[] { NONE, "cascade", "setnull", "restrict" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Returns the Torque action of a JDBC key rule.
	 */
	public static String toAction(short rule) {
		switch (rule) {
		case DatabaseMetaData.importedKeyCascade:
			return "cascade"; //$NON-NLS-1$
		case DatabaseMetaData.importedKeySetNull:
			return "setnull"; //$NON-NLS-1$
		case DatabaseMetaData.importedKeyRestrict:
			return "restrict"; //$NON-NLS-1$
		default:
			return NONE;
		}
	}

	/**
	 * Returns the deferrability of a JDBC key deferrability.
	 */
	public static String toDeferrable(short deferrability) {
		switch (deferrability) {
		case DatabaseMetaData.importedKeyInitiallyImmediate:
			return DEFERRABLE_IMMEDIATE;
		case DatabaseMetaData.importedKeyInitiallyDeferred:
			return DEFERRABLE_DEFERRED;
		default:
			return NONE;
		}
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseForeignColumn;
	}

	public List getForeignColumns() {
		return getChildren(DatabaseForeignColumn.class);
	}

	public List getLocalChildren() {
		return getForeignColumns();
	}

	public List getForeignChildren() {
		return getForeignColumns();
	}

	/**
	 * Returns the table that holds the key.
	 */
	public DatabaseTable getLocal() {
		return getParent() instanceof DatabaseTable ? (DatabaseTable) getParent() : null;
	}

	/**
	 * Returns the table the key refers to, or null when the schema lacks it.
	 */
	public DatabaseTable getForeign() {
		return getSchema() == null ? null : getSchema().getTable(foreignTable);
	}

	public boolean isForeignKey() {
		return true;
	}

	public String getForeignTable() {
		return foreignTable;
	}

	public void setForeignTable(String foreignTable) {
		this.foreignTable = foreignTable;
	}

	public String getOnUpdate() {
		return onUpdate;
	}

	public void setOnUpdate(String onUpdate) {
		this.onUpdate = onUpdate;
	}

	public String getOnDelete() {
		return onDelete;
	}

	public void setOnDelete(String onDelete) {
		this.onDelete = onDelete;
	}

	public String getMatchType() {
		return matchType;
	}

	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}

	public String getDeferrable() {
		return deferrable;
	}

	public void setDeferrable(String deferrable) {
		this.deferrable = deferrable;
	}

	public int getLocalMinCardinality() {
		return localMinCardinality;
	}

	public void setLocalMinCardinality(int localMinCardinality) {
		this.localMinCardinality = localMinCardinality;
	}

	public int getLocalMaxCardinality() {
		return localMaxCardinality;
	}

	public void setLocalMaxCardinality(int localMaxCardinality) {
		this.localMaxCardinality = localMaxCardinality;
	}

	public boolean isLocalMaxCardinalityInfinite() {
		return localMaxCardinalityInfinite;
	}

	public void setLocalMaxCardinalityInfinite(boolean localMaxCardinalityInfinite) {
		this.localMaxCardinalityInfinite = localMaxCardinalityInfinite;
	}

	/**
	 * The local side's cardinality as text, "0..*" by default.
	 */
	public String getLocalCardinality() {
		return localMinCardinality + ".." + (localMaxCardinalityInfinite ? "*" : String.valueOf(localMaxCardinality)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The referenced side's cardinality: one row, or none when a column of the key may be null.
	 */
	public String getForeignCardinality() {
		List columns = getForeignColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseColumn column = getLocal() == null ? null : getLocal().getColumn(
					((DatabaseForeignColumn) columns.get(i)).getName());
			if (column == null || !column.isRequired()) {
				return "0..1"; //$NON-NLS-1$
			}
		}
		return columns.isEmpty() ? "0..1" : "1"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public void write(int level, PrintWriter writer) {
		writer.print(indent(level) + "<foreign-key"); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "foreignTable", foreignTable); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "onUpdate", onUpdate); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "onDelete", onDelete); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "match", MATCH_SIMPLE.equals(matchType) ? null : matchType); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "deferrable", NONE.equals(deferrable) ? null : deferrable); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "cardinality", "0..*".equals(getLocalCardinality()) ? null : getLocalCardinality()); //$NON-NLS-1$ //$NON-NLS-2$
		writer.println(">"); //$NON-NLS-1$
		List columns = getForeignColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseForeignColumn column = (DatabaseForeignColumn) columns.get(i);
			writer.print(indent(level + 1) + "<reference"); //$NON-NLS-1$
			DatabaseSchema.writeAttribute(writer, "local", column.getName()); //$NON-NLS-1$
			DatabaseSchema.writeAttribute(writer, "foreign", column.getReferencedColumn()); //$NON-NLS-1$
			writer.println("/>"); //$NON-NLS-1$
		}
		writer.println(indent(level) + "</foreign-key>"); //$NON-NLS-1$
	}

	public void read(Element e) {
		foreignTable = DatabaseSchema.attribute(e, "foreignTable"); //$NON-NLS-1$
		if (DatabaseSchema.attribute(e, "onUpdate") != null) { //$NON-NLS-1$
			onUpdate = DatabaseSchema.attribute(e, "onUpdate"); //$NON-NLS-1$
		}
		if (DatabaseSchema.attribute(e, "onDelete") != null) { //$NON-NLS-1$
			onDelete = DatabaseSchema.attribute(e, "onDelete"); //$NON-NLS-1$
		}
		if (DatabaseSchema.attribute(e, "match") != null) { //$NON-NLS-1$
			matchType = DatabaseSchema.attribute(e, "match"); //$NON-NLS-1$
		}
		if (DatabaseSchema.attribute(e, "deferrable") != null) { //$NON-NLS-1$
			deferrable = DatabaseSchema.attribute(e, "deferrable"); //$NON-NLS-1$
		}
		String cardinality = DatabaseSchema.attribute(e, "cardinality"); //$NON-NLS-1$
		if (cardinality != null) {
			int range = cardinality.indexOf(".."); //$NON-NLS-1$
			localMinCardinality = Integer.parseInt(cardinality.substring(0, range));
			localMaxCardinalityInfinite = cardinality.endsWith("*"); //$NON-NLS-1$
			if (!localMaxCardinalityInfinite) {
				localMaxCardinality = Integer.parseInt(cardinality.substring(range + 2));
			}
		}
		for (Element child : DatabaseSchema.elements(e)) {
			DatabaseForeignColumn column = new DatabaseForeignColumn(this, DatabaseSchema.attribute(child, "local")); //$NON-NLS-1$
			column.setReferencedColumn(DatabaseSchema.attribute(child, "foreign")); //$NON-NLS-1$
			column.setPosition(getForeignColumns().size() + 1);
			addChildren(column);
		}
	}
}
