package com.obvelin.database.external.model;

import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

/**
 * An element of a schema: a table, view, domain, column, index, foreign key or one of their
 * parts. Its id is the path of names from the schema down, such as "orders/id".
 */
public abstract class DatabaseAggregate extends DatabaseObject {
	public static final long SERIAL_VERSION = 1L;

	private String description;

	public DatabaseAggregate(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the schema that holds this element, or null when it is not in a schema.
	 */
	public DatabaseSchema getSchema() {
		Object parent = getParent();
		while (parent instanceof DatabaseAggregate) {
			parent = ((DatabaseAggregate) parent).getParent();
		}
		return parent instanceof DatabaseSchema ? (DatabaseSchema) parent : null;
	}

	@Override
	protected void updateId() {
		if (getParent() instanceof DatabaseAggregate) {
			setId(((DatabaseAggregate) getParent()).getId() + '/' + getName());
		} else {
			setId(getName());
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		firePropertyChanged(P_DESCRIPTION);
	}

	/**
	 * Logs the differences between this element and another one; returns true when differences
	 * were logged. With compare true only the kinds are compared.
	 */
	public boolean analyse(DatabaseAggregate other, boolean compare) {
		return !databaseEquals(other, compare);
	}

	/**
	 * Whether the other element is of the same kind and, unless compare is true, has the same
	 * name.
	 */
	public boolean databaseEquals(DatabaseAggregate other, boolean compare) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return compare || (getName() == null ? other.getName() == null : getName().equals(other.getName()));
	}

	/**
	 * Takes over the elements of the list that this element does not hold yet; with compare true,
	 * an element with the name of one held replaces it.
	 */
	public void merge(List list, boolean compare) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			DatabaseAggregate other = (DatabaseAggregate) list.get(i);
			DatabaseAggregate own = findChild(other.getClass(), other.getName());
			if (own == null) {
				addChildren(other);
			} else if (compare) {
				int index = getChildren().indexOf(own);
				removeChildren(own);
				addChildren(index, other);
			}
		}
	}

	/**
	 * Returns the child of the given kind and name, or null.
	 */
	protected DatabaseAggregate findChild(Class kind, String name) {
		if (children == null || name == null) {
			return null;
		}
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (kind.isInstance(child) && name.equalsIgnoreCase(((DatabaseObject) child).getName())) {
				return (DatabaseAggregate) child;
			}
		}
		return null;
	}

	/**
	 * Returns the children of the given kind, in their order.
	 */
	protected List getChildren(Class kind) {
		List result = new Vector();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				if (kind.isInstance(children.get(i))) {
					result.add(children.get(i));
				}
			}
		}
		return result;
	}

	/**
	 * Writes this element as Torque schema XML, indented by three spaces per level.
	 */
	public void write(int level, PrintWriter writer) {
	}

	/**
	 * Returns three spaces per level.
	 */
	protected static String indent(int level) {
		StringBuilder space = new StringBuilder();
		for (int i = 0; i < 3 * level; i++) {
			space.append(' ');
		}
		return space.toString();
	}
}
