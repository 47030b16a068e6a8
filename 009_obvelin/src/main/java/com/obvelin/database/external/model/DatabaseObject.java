package com.obvelin.database.external.model;

import com.obvelin.uml.database.ObservableModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A node of the database model: a database file (connection, schema, DTD, SQL, data, diagram) or
 * an element of a schema. Each node has a name, an id, a parent (a workspace container or another
 * node), its children, and the observable model that is told about its changes.
 */
public abstract class DatabaseObject implements Serializable, IAdaptable, IWorkbenchAdapter, IPropertySource {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * Names of the properties given to the model listeners on a change.
	 */
	public static final String P_NAME = "name"; //$NON-NLS-1$

	public static final String P_ORDER = "order"; //$NON-NLS-1$

	public static final String P_DIRECTION = "direction"; //$NON-NLS-1$

	public static final String P_DESCRIPTION = "description"; //$NON-NLS-1$

	public static final String P_CHILDREN = "children"; //$NON-NLS-1$

	public static final String P_TORQUE_CLASS = "torqueClass"; //$NON-NLS-1$

	public static final String P_TORQUE_EXTENDS = "torqueExtends"; //$NON-NLS-1$

	private String name;

	private String id;

	private transient Object parent;

	private transient ObservableModel model;

	protected List children;

	public DatabaseObject() {
	}

	public DatabaseObject(Object parent, String name) {
		this.parent = parent;
		this.name = name;
		updateId();
	}

	public String getName() {
		return name;
	}

	/**
	 * Renames this object; the listeners hear of it only on a real change.
	 */
	public void setName(String name) {
		if (name == null ? this.name == null : name.equals(this.name)) {
			return;
		}
		this.name = name;
		updateId();
		firePropertyChanged(P_NAME);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Sets the id from the name; elements of a schema prefix it with their parent's id.
	 */
	protected void updateId() {
		setId(getName());
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public ObservableModel getModel() {
		return model;
	}

	public void setModel(ObservableModel model) {
		this.model = model;
	}

	public List getChildren() {
		if (children == null) {
			children = new ArrayList();
		}
		return children;
	}

	public boolean hasChildren() {
		return children != null && !children.isEmpty();
	}

	/**
	 * Adds a child at the end; the subclasses accept only the kinds of children they hold.
	 */
	public boolean addChildren(DatabaseObject child) {
		return addChildren(getChildren().size(), child);
	}

	public boolean addChildren(int index, DatabaseObject child) {
		if (child == null || !accepts(child)) {
			return false;
		}
		getChildren().add(index, child);
		child.setParent(this);
		child.updateId();
		child.propagateModel(getModel());
		fireObjectsAdded(this, new Object[] { child });
		return true;
	}

	public boolean removeChildren(DatabaseObject child) {
		if (child == null || children == null || !children.remove(child)) {
			return false;
		}
		fireObjectsRemoved(this, new Object[] { child });
		child.setModel(null);
		child.setParent(null);
		return true;
	}

	/**
	 * Whether this object holds children of the given kind.
	 */
	protected boolean accepts(DatabaseObject child) {
		return false;
	}

	/**
	 * Sets the model of this object and of all its children.
	 */
	public void propagateModel(ObservableModel model) {
		setModel(model);
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				((DatabaseObject) children.get(i)).propagateModel(model);
			}
		}
	}

	public void fireObjectsAdded(Object container, Object[] added) {
		if (model != null) {
			model.fireObjectsAdded(container, added);
		}
	}

	public void fireObjectsRemoved(Object container, Object[] removed) {
		if (model != null) {
			model.fireObjectsRemoved(container, removed);
		}
	}

	public void firePropertyChanged(String property) {
		if (model != null) {
			model.fireObjectChanged(this, property);
			model.notifyLabelProviders(new Object[] { this });
		}
	}

	protected abstract ImageDescriptor getImageDescriptor();

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(this)) {
			return this;
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public Object[] getChildren(Object o) {
		return getChildren().toArray();
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return getImageDescriptor();
	}

	public String getLabel(Object o) {
		return getName();
	}

	public Object getParent(Object o) {
		return getParent();
	}

	public Object getEditableValue() {
		return this;
	}

	/**
	 * Returns the property sheet that shows this object in the Properties view, or null when it
	 * has none.
	 */
	protected IPropertySource getPropertySheet() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return getPropertySheet() == null ? new IPropertyDescriptor[0] : getPropertySheet().getPropertyDescriptors();
	}

	public Object getPropertyValue(Object propertyId) {
		return getPropertySheet() == null ? null : getPropertySheet().getPropertyValue(propertyId);
	}

	public boolean isPropertySet(Object propertyId) {
		return false;
	}

	public void resetPropertyValue(Object propertyId) {
	}

	public void setPropertyValue(Object propertyId, Object value) {
	}

	public String toString() {
		return getName();
	}
}
