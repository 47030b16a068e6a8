/*
 * Represents one inheritance entry, made of a name key with optional class and extends values, as
 * a leaf under a DatabaseAggregate, and compares, displays and serializes it. databaseEquals and
 * analyse check the same three fields pairwise, and the class and extends getters turn blank text
 * into null. analyse logs every difference it finds through DatabasePlugin.info instead of
 * stopping at the first one. Property lookups answer the three ids the entry owns and hand every
 * other id to the schema. The entry never holds children, and write emits it as a single
 * self-closing inheritance element.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.ObservableModel;
import com.obvelin.uml.database.StringEscaper;
import com.obvelin.uml.database.Messages2;

import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTorqueColumnInheritance extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * DatabaseTorqueColumnInheritance
	 * 
	 * @param parent
	 *            DatabaseAggregate
	 * @param name
	 *            String
	 */
	public DatabaseTorqueColumnInheritance(DatabaseAggregate parent, String name) {
		super(parent, name);
	}

	/**
	 * analyse
	 * 
	 * @param other
	 *            DatabaseAggregate
	 * @param compare
	 *            boolean
	 * @return boolean
	 */
	@Override
	public boolean analyse(DatabaseAggregate other, boolean compare) {
		// True is returned only when compare is false and name, class or extends differ. With
		// compare true, databaseEquals accepts any entry of this type, so this returns false for
		// those.
		if (databaseEquals(other, compare)) {
			return false;
		}
		if (!(other instanceof DatabaseTorqueColumnInheritance)) {
			// A type mismatch is logged with the other object's class name and reported as false.
			DatabasePlugin.info(Messages2.getString(1526) + "->" + other.getClass().getName() + " "
					+ Messages2.getString(1562));
			return false;
		}

		DatabaseTorqueColumnInheritance ci = (DatabaseTorqueColumnInheritance) other;

		if (!compare) {
			// Each field is checked in two steps, first one side null and the other not, then both
			// present but unequal; each mismatch logs a message naming the values involved.
			if (ci.getName() == null && getName() != null || ci.getName() != null && getName() == null) {
				if (getName() == null) {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ ci.getName() + " " + Messages2.getString(1405));
				} else {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ getName() + " " + Messages2.getString(1405));
				}
			}
			if (ci.getName() != null && getName() != null && !ci.getName().equals(getName())) {
				DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->" + getName()
						+ "->" + ci.getName() + " " + Messages2.getString(1405));
			}

			// getTorqueClass maps blank text to null, so a class of "   " on one side and none on
			// the other counts as the same and logs nothing.
			if (ci.getTorqueClass() == null && getTorqueClass() != null
					|| ci.getTorqueClass() != null && getTorqueClass() == null) {
				if (getTorqueClass() == null) {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ getName() + " " + Messages2.getString(1564) + "->" + ci.getTorqueClass() + " "
							+ Messages2.getString(1405));
				} else {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ getName() + " " + Messages2.getString(1564) + "->" + getTorqueClass() + " "
							+ Messages2.getString(1405));
				}
			}
			if (ci.getTorqueClass() != null && getTorqueClass() != null && !ci.getTorqueClass().equals(getTorqueClass())) {
				DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->" + getName()
						+ " " + Messages2.getString(1564) + "->" + getTorqueClass() + "->" + ci.getTorqueClass()
						+ " " + Messages2.getString(1405));
			}

			// The extends value follows the same two-step check, with blank text also read as
			// null.
			if (ci.getTorqueExtends() == null && getTorqueExtends() != null
					|| ci.getTorqueExtends() != null && getTorqueExtends() == null) {
				if (getTorqueExtends() == null) {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ getName() + " " + Messages2.getString(1565) + "->" + ci.getTorqueExtends() + " "
							+ Messages2.getString(1405));
				} else {
					DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->"
							+ getName() + " " + Messages2.getString(1565) + "->" + getTorqueExtends() + " "
							+ Messages2.getString(1405));
				}
			}
			if (ci.getTorqueExtends() != null && getTorqueExtends() != null
					&& !ci.getTorqueExtends().equals(getTorqueExtends())) {
				DatabasePlugin.info(Messages2.getString(1526) + " " + Messages2.getString(1563) + "->" + getName()
						+ " " + Messages2.getString(1565) + "->" + getTorqueExtends() + "->"
						+ ci.getTorqueExtends() + " " + Messages2.getString(1405));
			}
		}
		return true;
	}

	/**
	 * databaseEquals
	 * 
	 * @param other
	 *            DatabaseAggregate
	 * @param compare
	 *            boolean
	 * @return boolean
	 */
	@Override
	public boolean databaseEquals(DatabaseAggregate other, boolean compare) {
		// Null or another type is unequal and the same instance is equal. With compare true, any
		// other entry of this type counts as equal without looking at fields. With compare false,
		// name, class and extends must match, with null matching only null: class "A" against null
		// is unequal, while blank against null is equal through the getters.
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!(other instanceof DatabaseTorqueColumnInheritance)) {
			return false;
		}

		DatabaseTorqueColumnInheritance ci = (DatabaseTorqueColumnInheritance) other;

		if (!compare) {
			if (ci.getName() == null && getName() != null || ci.getName() != null && getName() == null) {
				return false;
			}
			if (ci.getName() != null && getName() != null && !getName().equals(ci.getName())) {
				return false;
			}

			if (ci.getTorqueClass() == null && getTorqueClass() != null || ci.getTorqueClass() != null
					&& getTorqueClass() == null) {
				return false;
			}
			if (ci.getTorqueClass() != null && getTorqueClass() != null && !getTorqueClass().equals(ci.getTorqueClass())) {
				return false;
			}

			if (ci.getTorqueExtends() == null && getTorqueExtends() != null || ci.getTorqueExtends() != null
					&& getTorqueExtends() == null) {
				return false;
			}
			if (ci.getTorqueExtends() != null && getTorqueExtends() != null
					&& !getTorqueExtends().equals(ci.getTorqueExtends())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * findByName
	 * 
	 * @param list
	 *            List
	 * @param name
	 *            String
	 * @return DatabaseTorqueColumnInheritance
	 */
	public static DatabaseTorqueColumnInheritance findByName(List list, String name) {
		// Returns null for a null or empty list or a null name. Otherwise items are scanned in
		// order, non-inheritance items are skipped, and the first name for which compareTo gives 0
		// is returned, so among duplicates the earliest wins.
		if (list == null || list.size() == 0 || name == null) {
			return null;
		}
		int i;
		for (i = 0; i < list.size(); i++) {
			if (!(list.get(i) instanceof DatabaseTorqueColumnInheritance)) {
				continue;
			}
			DatabaseTorqueColumnInheritance ti = (DatabaseTorqueColumnInheritance) list.get(i);
			if (ti.getName().compareTo(name) == 0) {
				return ti;
			}
		}
		return null;
	}

	/**
	 * The property ids are fetched from Messages2 once, at class initialization, and
	 * getPropertyValue matches them with equals.
	 */
	public static final String PROP_NAME = Messages2.getString(1213);

	public static final String PROP_CLASS = Messages2.getString(1208);

	public static final String PROP_EXTENDS = Messages2.getString(1209);

	public static final String CATEGORY = Messages2.getString(1210);

	/**
	 * Replaced on every buildPropertyDescriptors call.
	 */
	private transient Vector propertyDescriptors;

	/**
	 * buildPropertyDescriptors
	 * 
	 * @return Vector
	 */
	public Vector buildPropertyDescriptors() {
		// The three own descriptors are added in name, class, extends order under CATEGORY, then
		// the schema's descriptors are appended; getSchema() is dereferenced, so a schema must be
		// present.
		propertyDescriptors = new Vector();

		PropertyDescriptor descriptor2 = new PropertyDescriptor(PROP_NAME, Messages2.getString(1214));
		descriptor2.setCategory(CATEGORY);
		propertyDescriptors.addElement(descriptor2);

		PropertyDescriptor descriptor3 = new PropertyDescriptor(PROP_CLASS, Messages2.getString(1215));
		descriptor3.setCategory(CATEGORY);
		propertyDescriptors.addElement(descriptor3);

		PropertyDescriptor descriptor4 = new PropertyDescriptor(PROP_EXTENDS, Messages2.getString(1216));
		descriptor4.setCategory(CATEGORY);
		propertyDescriptors.addElement(descriptor4);

		propertyDescriptors.addAll(getSchema().getPropertyDescriptorList());

		return propertyDescriptors;
	}

	/**
	 * getPropertyValue
	 * 
	 * @param id
	 *            Object
	 * @return Object
	 */
	public Object getPropertyValue(Object id) {
		// The ids owned here are matched first and any other id goes to the schema; a null id
		// throws at the first equals call.
		if (id.equals(PROP_NAME)) {
			return getName();
		}
		if (id.equals(PROP_CLASS)) {
			return getTorqueClass();
		}
		if (id.equals(PROP_EXTENDS)) {
			return getTorqueExtends();
		}

		return getSchema().getPropertyValue(id);
	}

	/**
	 * setPropertyValue
	 * 
	 * @param id
	 *            Object
	 * @param value
	 *            Object
	 */
	public void setPropertyValue(Object id, Object value) {
	}

	/**
	 * resetPropertyValue
	 * 
	 * @param id
	 *            Object
	 */
	public void resetPropertyValue(Object id) {
	}

	/**
	 * isPropertySet
	 * 
	 * @param id
	 *            Object
	 * @return boolean
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/**
	 * getPropertyDescriptors
	 * 
	 * @return IPropertyDescriptor[]
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return (IPropertyDescriptor[]) buildPropertyDescriptors().toArray(
				new IPropertyDescriptor[buildPropertyDescriptors().size()]);
	}

	/**
	 * getEditableValue
	 * 
	 * @return Object
	 */
	public Object getEditableValue() {
		return this;
	}

	/**
	 * Sets the id from the parent's id and this name.
	 */
	@Override
	protected void updateId() {
		// The id joins the parent's id and this name with a slash, e.g. parent id db/t and name k
		// give db/t/k; the cast requires a DatabaseObject parent.
		DatabaseObject parent = (DatabaseObject) getParent();
		setId(parent.getId() + '/' + getName());
	}

	/**
	 * Stored exactly as set and may be blank; getTorqueClass reports blank as null.
	 */
	protected String torqueClass;

	protected String torqueExtends;

	/**
	 * setTorqueClass
	 * 
	 * @param torqueClass
	 *            String
	 */
	public void setTorqueClass(String torqueClass) {
		// An event fires only when the stored value changes: null to text, text to different text,
		// or text to null. Equal text, or null over null, fires nothing, while "" over null does
		// fire even though the getter returns null both times.
		if (torqueClass != null) {
			if (this.torqueClass != null) {
				if (!this.torqueClass.equals(torqueClass)) {
					this.torqueClass = torqueClass;
					firePropertyChanged(P_TORQUE_CLASS);
				}
			} else {
				this.torqueClass = torqueClass;
				firePropertyChanged(P_TORQUE_CLASS);
			}
		} else {
			if (this.torqueClass != null) {
				this.torqueClass = null;
				firePropertyChanged(P_TORQUE_CLASS);
			}
		}
	}

	/**
	 * getTorqueClass
	 * 
	 * @return String
	 */
	public String getTorqueClass() {
		// Whitespace-only text reads as null, e.g. "  " gives null, while " A " is returned
		// untrimmed.
		return torqueClass != null && torqueClass.trim().length() != 0 ? torqueClass : null;
	}

	/**
	 * setTorqueExtends
	 * 
	 * @param torqueExtends
	 *            String
	 */
	public void setTorqueExtends(String torqueExtends) {
		// Same change rules as setTorqueClass, firing P_TORQUE_EXTENDS.
		if (torqueExtends != null) {
			if (this.torqueExtends != null) {
				if (!this.torqueExtends.equals(torqueExtends)) {
					this.torqueExtends = torqueExtends;
					firePropertyChanged(P_TORQUE_EXTENDS);
				}
			} else {
				this.torqueExtends = torqueExtends;
				firePropertyChanged(P_TORQUE_EXTENDS);
			}
		} else {
			if (this.torqueExtends != null) {
				this.torqueExtends = null;
				firePropertyChanged(P_TORQUE_EXTENDS);
			}
		}
	}

	/**
	 * getTorqueExtends
	 * 
	 * @return String
	 */
	public String getTorqueExtends() {
		// Same blank-to-null rule as getTorqueClass.
		return torqueExtends != null && torqueExtends.trim().length() != 0 ? torqueExtends : null;
	}

	/**
	 * hasChildren
	 * 
	 * @return boolean
	 */
	@Override
	public boolean hasChildren() {
		// A leaf node: this returns false, and the add and remove methods below return false
		// without changing anything.
		return false;
	}

	/**
	 * getImageDescriptor
	 * 
	 * @return ImageDescriptor
	 */
	@Override
	protected ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(1217));
	}

	/**
	 * propagateModel
	 * 
	 * @param model
	 *            ObservableModel
	 */
	@Override
	public void propagateModel(ObservableModel model) {
		// There are no children, so only this node's model is set.
		setModel(model);
	}

	/**
	 * merge
	 * 
	 * @param list
	 *            List
	 * @param compare
	 *            boolean
	 */
	@Override
	public void merge(List list, boolean compare) {
	}

	/**
	 * addChildren
	 * 
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean addChildren(DatabaseObject child) {
		return false;
	}

	/**
	 * addChildren
	 * 
	 * @param index
	 *            int
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean addChildren(int index, DatabaseObject child) {
		return false;
	}

	/**
	 * removeChildren
	 * 
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean removeChildren(DatabaseObject child) {
		return false;
	}

	/**
	 * write
	 * 
	 * @param level
	 *            int
	 * @param writer
	 *            PrintWriter
	 */
	public void write(int level, PrintWriter writer) {
		// The indent is three spaces per level, so level 2 gives six spaces before the element.
		String space = "";
		for (int i = 0; i < 3 * level; i++) {
			space += " ";
		}
		String tab = "";
		for (int i = 0; i < 3; i++) {
			tab += " ";
		}

		// Every attribute value goes through StringEscaper.escape with true, and the whole element
		// is written on one line that println ends.
		writer.print(space + "<inheritance");
		writer.print(" key=\"" + StringEscaper.escape(getName(), true) + "\"");
		writer.print(" class=\"" + StringEscaper.escape(getTorqueClass(), true) + "\"");
		writer.print(" extends=\"" + StringEscaper.escape(getTorqueExtends(), true) + "\"");
		writer.println("/>");
	}

}
