/*
 * Models a schema table as an aggregate whose children are its columns, indexes (the primary index
 * among them), foreign keys and id-method parameters, and converts it to and from a Torque "table"
 * element. read fills the fields from attributes and builds children from child elements,
 * gathering columns flagged primaryKey into one primary index. write prints the attributes and
 * then the children in fixed groups. The list getters filter the one shared children list by type,
 * so that list's order is the order they return, and setColumnOrder rearranges it in place.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.ui.property.sheet.DatabaseTorqueTablePropertySheet;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.Element;

/**
 * A table of a schema. Its children are its columns, its primary key, its indexes, its foreign
 * keys and its Torque id-method parameters.
 */
public class DatabaseTable extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	private String javaName;

	private String mappingJavaNamingMethod;

	/**
	 * Starts at the schema's default; read replaces it only when the element has an idMethod
	 * attribute.
	 */
	private String torqueIdMethod = DatabaseSchema.DEFAULT_TORQUE_TYPE;

	private String torqueAlias;

	private String torqueBaseClass;

	private String torqueBasePeer;

	private boolean torqueAbstract;

	private boolean torqueHeavyIndexing;

	private boolean torqueSkipSQL;

	public DatabaseTable(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the element of that name, ignoring case, or null.
	 */
	public static DatabaseObject findByName(List list, String name) {
		// Delegates to the column lookup, so tables are matched by the same case-insensitive rule
		// as columns.
		return DatabaseAbstractColumn.findByName(list, name);
	}

	public static DatabaseTable getDatabaseTable(List tables, String name) {
		// A null result passes the cast unchanged; a found element that is not a table makes the
		// cast throw ClassCastException.
		return (DatabaseTable) findByName(tables, name);
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseColumn || child instanceof DatabaseIndex || child instanceof DatabaseForeign
				|| child instanceof DatabaseTorqueIdMethodParameter;
	}

	@Override
	public boolean hasChildren() {
		// Answers true without looking at the children list, so a table with no columns also
		// reports children.
		return true;
	}

	public List getColumns() {
		return getChildren(DatabaseColumn.class);
	}

	public DatabaseColumn getColumn(String name) {
		return DatabaseColumn.getColumn(getColumns(), name);
	}

	public DatabasePrimaryIndex getPrimaryIndex() {
		List list = getChildren(DatabasePrimaryIndex.class);
		// Only the first primary index counts; read creates at most one.
		return list.isEmpty() ? null : (DatabasePrimaryIndex) list.get(0);
	}

	public List getPrimaryIndexColumns() {
		// Gives a new empty list when there is no primary key, so callers can iterate without a
		// null check.
		return getPrimaryIndex() == null ? new ArrayList() : getPrimaryIndex().getIndexColumns();
	}

	/**
	 * Returns the indexes other than the primary key.
	 */
	public List getIndexes() {
		List result = new ArrayList();
		List list = getChildren(DatabaseIndex.class);
		for (int i = 0; i < list.size(); i++) {
			// Primary indexes are also DatabaseIndex children, so they are filtered out here by
			// type.
			if (!(list.get(i) instanceof DatabasePrimaryIndex)) {
				result.add(list.get(i));
			}
		}
		return result;
	}

	public List getForeignKeys() {
		return getChildren(DatabaseForeign.class);
	}

	/**
	 * Returns the foreign keys of the schema's tables that refer to this table.
	 */
	public List getForeignKeysReference() {
		List result = new ArrayList();
		// A table with no schema has no other tables to search, so nothing refers to it.
		if (getSchema() == null) {
			return result;
		}
		List tables = getSchema().getTables();
		for (int i = 0; i < tables.size(); i++) {
			List keys = ((DatabaseTable) tables.get(i)).getForeignKeys();
			for (int j = 0; j < keys.size(); j++) {
				DatabaseForeign key = (DatabaseForeign) keys.get(j);
				// Compares names ignoring case: a key whose foreign table is "ORDERS" matches a
				// table named "orders". The table's own keys are searched too, so a
				// self-referencing key is included.
				if (getName() != null && getName().equalsIgnoreCase(key.getForeignTable())) {
					result.add(key);
				}
			}
		}
		return result;
	}

	public List getTorqueIdMethodParameters() {
		return getChildren(DatabaseTorqueIdMethodParameter.class);
	}

	/**
	 * Puts the columns in the order of the given ids; columns not named keep their place after
	 * them.
	 */
	public void setColumnOrder(String[] columnIds) throws DatabaseException {
		List columns = getColumns();
		List ordered = new ArrayList();
		for (int i = 0; i < columnIds.length; i++) {
			DatabaseColumn found = null;
			for (int j = 0; j < columns.size(); j++) {
				// If several columns share one id, the last of them in the list is taken.
				if (columnIds[i].equals(((DatabaseColumn) columns.get(j)).getId())) {
					found = (DatabaseColumn) columns.get(j);
				}
			}
			if (found == null) {
				// Throws with the unknown id before the children list is touched, so a failed call
				// leaves the order as it was.
				throw new DatabaseException(columnIds[i]);
			}
			ordered.add(found);
		}
		for (int j = 0; j < columns.size(); j++) {
			if (!ordered.contains(columns.get(j))) {
				ordered.add(columns.get(j));
			}
		}
		// The reordered columns go back as one block at the place of the first column. For
		// example, children [C1, I1, C2] with ids {c2} become [C2, C1, I1].
		int first = children.indexOf(columns.get(0));
		children.removeAll(columns);
		children.addAll(first, ordered);
		// Listeners hear of the move only after the children list has its new order.
		firePropertyChanged(P_ORDER);
	}

	/**
	 * A table of the schema is no reference to another one.
	 */
	public DatabaseTable getReference() {
		// Always null here, so isReferencedTable and isReferencedTableLocal are false for this
		// class.
		return null;
	}

	public boolean isReferencedTable() {
		return getReference() != null;
	}

	public boolean isReferencedTableLocal() {
		// Local means the referenced table's schema is the very same object as this one's schema,
		// compared by identity.
		return isReferencedTable() && getReference().getSchema() == getSchema();
	}

	public String getJavaName() {
		return javaName;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public String getMappingJavaNamingMethod() {
		return mappingJavaNamingMethod;
	}

	public void setMappingJavaNamingMethod(String mappingJavaNamingMethod) {
		this.mappingJavaNamingMethod = mappingJavaNamingMethod;
	}

	public String getTorqueIdMethod() {
		return torqueIdMethod;
	}

	public void setTorqueIdMethod(String torqueIdMethod) {
		this.torqueIdMethod = torqueIdMethod;
	}

	public String getTorqueAlias() {
		return torqueAlias;
	}

	public void setTorqueAlias(String torqueAlias) {
		this.torqueAlias = torqueAlias;
	}

	public String getTorqueBaseClass() {
		return torqueBaseClass;
	}

	public void setTorqueBaseClass(String torqueBaseClass) {
		this.torqueBaseClass = torqueBaseClass;
	}

	public String getTorqueBasePeer() {
		return torqueBasePeer;
	}

	public void setTorqueBasePeer(String torqueBasePeer) {
		this.torqueBasePeer = torqueBasePeer;
	}

	public boolean isTorqueAbstract() {
		return torqueAbstract;
	}

	public void setTorqueAbstract(boolean torqueAbstract) {
		this.torqueAbstract = torqueAbstract;
	}

	public boolean isTorqueHeavyIndexing() {
		return torqueHeavyIndexing;
	}

	public void setTorqueHeavyIndexing(boolean torqueHeavyIndexing) {
		this.torqueHeavyIndexing = torqueHeavyIndexing;
	}

	public boolean isTorqueSkipSQL() {
		return torqueSkipSQL;
	}

	public void setTorqueSkipSQL(boolean torqueSkipSQL) {
		this.torqueSkipSQL = torqueSkipSQL;
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * Writes the table as a Torque "table" element: its columns (the primary key as their
	 * primaryKey attribute), foreign keys, indexes and unique indexes, and id-method parameters.
	 */
	@Override
	public void write(int level, PrintWriter writer) {
		writer.print(indent(level) + "<table"); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaName", javaName); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "idMethod", torqueIdMethod); //$NON-NLS-1$
		// Flags are passed as "true" only when set; when clear, null is passed for the value.
		DatabaseSchema.writeAttribute(writer, "abstract", torqueAbstract ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "baseClass", torqueBaseClass); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "basePeer", torqueBasePeer); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "alias", torqueAlias); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaNamingMethod", mappingJavaNamingMethod); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "skipSql", torqueSkipSQL ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "heavyIndexing", torqueHeavyIndexing ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "description", getDescription()); //$NON-NLS-1$
		writer.println(">"); //$NON-NLS-1$
		// Groups are written in this order: columns, foreign keys, other indexes, then parameters.
		// The primary index is not in any group because getIndexes leaves it out.
		List[] parts = { getColumns(), getForeignKeys(), getIndexes(), getTorqueIdMethodParameters() };
		for (int p = 0; p < parts.length; p++) {
			for (int i = 0; i < parts[p].size(); i++) {
				((DatabaseAggregate) parts[p].get(i)).write(level + 1, writer);
			}
		}
		writer.println(indent(level) + "</table>"); //$NON-NLS-1$
	}

	/**
	 * Reads the table's attributes and elements; columns marked primaryKey make its primary key,
	 * in their order.
	 */
	public void read(Element e) {
		javaName = DatabaseSchema.attribute(e, "javaName"); //$NON-NLS-1$
		if (DatabaseSchema.attribute(e, "idMethod") != null) { //$NON-NLS-1$
			// The attribute is looked up twice; when it is absent, the field keeps its current
			// value instead of becoming null.
			torqueIdMethod = DatabaseSchema.attribute(e, "idMethod"); //$NON-NLS-1$
		}
		// Only the exact string "true" sets a flag, so "TRUE" or "1" reads as false.
		torqueAbstract = "true".equals(DatabaseSchema.attribute(e, "abstract")); //$NON-NLS-1$ //$NON-NLS-2$
		torqueBaseClass = DatabaseSchema.attribute(e, "baseClass"); //$NON-NLS-1$
		torqueBasePeer = DatabaseSchema.attribute(e, "basePeer"); //$NON-NLS-1$
		torqueAlias = DatabaseSchema.attribute(e, "alias"); //$NON-NLS-1$
		mappingJavaNamingMethod = DatabaseSchema.attribute(e, "javaNamingMethod"); //$NON-NLS-1$
		torqueSkipSQL = "true".equals(DatabaseSchema.attribute(e, "skipSql")); //$NON-NLS-1$ //$NON-NLS-2$
		torqueHeavyIndexing = "true".equals(DatabaseSchema.attribute(e, "heavyIndexing")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(DatabaseSchema.attribute(e, "description")); //$NON-NLS-1$
		DatabasePrimaryIndex primary = null;
		// Child elements with any tag other than the four handled below are skipped.
		for (Element child : DatabaseSchema.elements(e)) {
			String tag = child.getTagName();
			String name = DatabaseSchema.attribute(child, "name"); //$NON-NLS-1$
			if ("column".equals(tag)) { //$NON-NLS-1$
				DatabaseColumn column = new DatabaseColumn(this, name);
				// The column is attached to the table before it reads its own element.
				addChildren(column);
				column.read(child);
				if ("true".equals(DatabaseSchema.attribute(child, "primaryKey"))) { //$NON-NLS-1$ //$NON-NLS-2$
					// The primary index is created at the first primaryKey column, with a null
					// name, and is then shared by the later ones.
					if (primary == null) {
						primary = new DatabasePrimaryIndex(this, null);
						addChildren(primary);
					}
					DatabasePrimaryIndexColumn pk = new DatabasePrimaryIndexColumn(primary, name);
					// Positions are 1-based in document order. With columns id (primaryKey), name
					// and code (primaryKey), id gets position 1 and code gets position 2.
					pk.setPosition(primary.getIndexColumns().size() + 1);
					primary.addChildren(pk);
				}
			} else if ("foreign-key".equals(tag)) { //$NON-NLS-1$
				DatabaseForeign foreign = new DatabaseForeign(this, name);
				addChildren(foreign);
				foreign.read(child);
			} else if ("index".equals(tag) || "unique".equals(tag)) { //$NON-NLS-1$ //$NON-NLS-2$
				DatabaseIndex index = new DatabaseIndex(this, name);
				// The same class holds both kinds of index; the tag alone decides the unique flag.
				index.setUnique("unique".equals(tag)); //$NON-NLS-1$
				addChildren(index);
				index.read(child);
			} else if ("id-method-parameter".equals(tag)) { //$NON-NLS-1$
				DatabaseTorqueIdMethodParameter parameter = new DatabaseTorqueIdMethodParameter(this, name);
				// The value is read directly from the element here, because the parameter has no
				// read method of its own in this code.
				parameter.setValue(DatabaseSchema.attribute(child, "value")); //$NON-NLS-1$
				addChildren(parameter);
			}
		}
	}

	@Override
	protected IPropertySource getPropertySheet() {
		// Builds a new property sheet on every call.
		return new DatabaseTorqueTablePropertySheet(this);
	}
}
