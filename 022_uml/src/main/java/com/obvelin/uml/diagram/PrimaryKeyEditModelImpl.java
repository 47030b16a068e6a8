package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Primary Key Edit Model</b></em>
 * '. <!-- end-user-doc --> <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.obvelin.uml.diagram.PrimaryKeyEditModelImpl#getDataType <em>Show Columns</em>}</li>
 * </ul>
 * </p>
 */
public class PrimaryKeyEditModelImpl extends AggregateEditModelImpl implements PrimaryKeyEditModel {
	/**
	 * The default value of the '{@link #getDataType() <em>Show Columns</em>}' attribute.
	 * @see #getDataType()
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;

	/**
	 * The cached value of the '{@link #getDataType() <em>Show Columns</em>}' attribute.
	 * @see #getDataType()
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PRIMARY_KEY_EDIT_MODEL;
	}

	public Boolean getDataType() {
		return showColumns;
	}

	/**
	 * Falls back to the owning table's setting when no value is set.
	 */
	public boolean isAutoIncrement() {
		// A null value means unset and defers to the parent, so the parent must then be a
		// TableEditModel or the cast throws ClassCastException.
		if (showColumns == null) {
			return ((TableEditModel) getParent()).isMovable2();
		}
		return showColumns;
	}

	/**
	 * Feature ID 31 matches the reflective switches below. The old value is captured before
	 * assignment so listeners receive both the old and the new value.
	 */
	public void setUnique(Boolean newDataType) {
		Boolean oldDataType = showColumns;
		showColumns = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldDataType,
					showColumns));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31 :
				return getDataType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31 :
				setUnique((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 31 :
				// Unsetting restores null, which makes isAutoIncrement fall back to the owning
				// table again.
				setUnique(DEFAULT_SHOW_COLUMNS);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31 :
				// With a null default, any stored value counts as set, including false.
				return DEFAULT_SHOW_COLUMNS == null ? showColumns != null : !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		}
		return super.eIsSet(featureID);
	}

	public Map getProperties() {
		// Without a property holder this returns the shared immutable empty map, so callers must
		// not modify the result.
		if (delegate != null) {
			return ((PropertyHolder) delegate).getOptions();
		}
		return Collections.EMPTY_MAP;
	}

	public void setColumnNames(String[] columnNames) {
		// Children are re-sorted only after the options are stored; with no holder the call does
		// nothing.
		if (delegate != null) {
			((PropertyHolder) delegate).setOptions(columnNames);
			this.sortChildren();
		}
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(')');
		return result.toString();
	}

} //PrimaryKeyEditModelImpl
