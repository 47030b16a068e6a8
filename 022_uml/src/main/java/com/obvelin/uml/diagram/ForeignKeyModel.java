/*
 * Foreign-key edit model with one extra nullable Boolean attribute, exposed to EMF reflection as
 * feature 31, and a delegate read as DiagramSettings for options, columns and column filters. When
 * the attribute is null, getDataType falls back to the parent table model's value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ForeignKeyModel extends AggregateEditModelImpl implements ForeignKeyEditModel {

	public static final Boolean DEFAULT_SHOW_COLUMNS = null;
	/**
	 * Null means no local value is set; getDataType then defers to the parent table.
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FOREIGN_KEY_EDIT_MODEL;
	}

	public Boolean getEnforced() {
		return showColumns;
	}

	/**
	 * Both this method and getColumns return an empty immutable collection when no delegate is
	 * attached.
	 */
	public Map getOptions() {
		if(delegate!=null){
			return ((DiagramSettings)delegate).getOptions();
		}
		return Collections.EMPTY_MAP;
	}
	
	public List getColumns(){
		if(delegate!=null){
			return ((DiagramSettings)delegate).getItems();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Example: null returns the parent's isResizable2(), and Boolean.TRUE returns true. The parent
	 * must be a TableEditModel or the cast fails.
	 */
	public boolean getDataType() {
		if(showColumns==null){
			return ((TableEditModel)getParent()).isResizable2();
		}
		return showColumns;
	}
	
	/**
	 * Without a delegate nothing is stored and no "Model.children" change is fired.
	 */
	public void setColumnNames(String[] columnname){
		if(delegate!=null){
			((DiagramSettings)delegate).setFilters(columnname);
			fireChange("Model.children");
		}
	}
	public void setEnforced(Boolean newShowColumns) {
		Boolean oldShowColumns = showColumns;
		showColumns = newShowColumns;
		// The feature ID 31 used here must match the cases in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldShowColumns, showColumns));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getEnforced();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setEnforced((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setEnforced(DEFAULT_SHOW_COLUMNS);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				// Because the default is null, this is true exactly when showColumns is non-null,
				// and eUnset makes it false again.
				return DEFAULT_SHOW_COLUMNS == null ? showColumns != null : !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(')');
		return result.toString();
	}
}
