/*
 * EMF edit model for an index element that mixes locally held state with state read through a
 * delegate cast to DiagramSettings. Feature 31 lives in the showColumns field and sends SET
 * notifications. Feature 32 and the column list are read and written through the delegate. The
 * reflective eGet, eSet and eUnset switches send both ids to these accessors and pass every other
 * id to the superclass. eIsSet checks feature 32 against the local unique field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class IndexEditModelImpl extends AggregateEditModelImpl implements
		IndexEditModel {

	/**
	 * A null default makes the value three-state: null defers to the parent table's expansion
	 * state in getDataType.
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;
	public static final boolean DEFAULT_UNIQUE = false;
	public boolean unique = DEFAULT_UNIQUE;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INDEX_EDIT_MODEL;
	}

	public Boolean getUnique() {
		return showColumns;
	}

	/**
	 * Example: with showColumns null and the parent table expanded, the result is true, while
	 * Boolean.FALSE gives false whatever the parent's state. When the value is null, the parent
	 * must be a TableEditModel or the cast throws.
	 */
	public boolean getDataType() {
		if (showColumns == null) {
			return ((TableEditModel) getParent()).isExpanded();
		}
		return showColumns.booleanValue();
	}

	public void setUnique(Boolean newShowColumns) {
		Boolean oldShowColumns = showColumns;
		showColumns = newShowColumns;
		// Sends notification id 31 with the old and new values, but only when
		// eNotificationRequired reports that adapters are listening.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldShowColumns, showColumns));
		}
	}

	public boolean isClustered() {
		return ((DiagramSettings) delegate).isValid();
	}

	public void setClustered(boolean newUnique) {
		((DiagramSettings) delegate).setValid(newUnique);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getUnique();
		case 32:
			// Boxed to Boolean because the reflective API returns Object.
			return isClustered() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setUnique((Boolean) newValue);
			return;
		case 32:
			// newValue must be a non-null Boolean, because unboxing null throws
			// NullPointerException.
			setClustered(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setUnique(DEFAULT_SHOW_COLUMNS);
			return;
		case 32:
			setClustered(DEFAULT_UNIQUE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// Since the default is null, this test reduces to showColumns != null.
			return DEFAULT_SHOW_COLUMNS == null ? showColumns != null
					: !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		case 32:
			return unique != DEFAULT_UNIQUE;
		}
		return super.eIsSet(featureID);
	}

	public Map getOptions() {
		return ((DiagramSettings) delegate).getOptions();
	}

	/**
	 * With no delegate, nothing is stored and no "Model" change event fires.
	 */
	public void setColumnNames(String[] primaryKeyItems) {
		if (delegate != null) {
			((DiagramSettings) delegate).setFilters(primaryKeyItems);
			fireChange("Model");
		}
	}

	public void setColumns(List columns) {
		// The list is copied into a String array, so any element that is not a String makes
		// toArray throw ArrayStoreException.
		String[] primaryKeyItems = new String[columns.size()];
		columns.toArray(primaryKeyItems);
		setColumnNames(primaryKeyItems);
	}

	public List getColumns() {
		if (delegate != null) {
			return ((DiagramSettings) delegate).getItems();
		}
		// Shared immutable empty list, returned when there is no delegate.
		return Collections.EMPTY_LIST;
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: "); //$NON-NLS-1$
		result.append(showColumns);
		result.append(", unique: "); //$NON-NLS-1$
		// Uses the local unique field when there is no delegate, since isClustered needs one.
		result.append(delegate != null ? isClustered() : unique);
		result.append(')');
		return result.toString();
	}
}
