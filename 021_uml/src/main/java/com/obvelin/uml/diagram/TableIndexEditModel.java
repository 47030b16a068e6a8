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

/**
 * An implementation of the model object '<em><b>Index</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link IndexEditModel#isShowColumns <em>Show Columns</em>}</li>
 * <li>{@link IndexEditModel#isUnique <em>Unique</em>}</li>
 * </ul>
 * </p>
 */
public class TableIndexEditModel extends AggregateEditModelImpl implements
		IndexEditModel {
	/**
	 * The default value of the '{@link #isShowColumns()  <em>Show Columns</em>}
	 * ' attribute.
	 * 
	 * @see #isShowColumns()
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;

	/**
	 * The cached value of the '{@link #isShowColumns()  <em>Show Columns</em>}
	 * ' attribute.
	 * 
	 * @see #isShowColumns()
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	/**
	 * The default value of the '{@link #isUnique()  <em>Unique</em>}'
	 * attribute.
	 * 
	 * @see #isUnique()
	 */
	public static final boolean DEFAULT_UNIQUE = false;

	/**
	 * The cached value of the '{@link #isUnique()  <em>Unique</em>}' attribute.
	 * 
	 * @see #isUnique()
	 */
	public boolean unique = DEFAULT_UNIQUE;

	/**
	 * showColumns is stored in this object, while unique and the column names live in the edit
	 * delegate, which must be an IndexDelegate.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INDEX_EDIT_MODEL;
	}

	public Boolean getDelegate() {
		// Returns the raw value, possibly null, without the owner fallback. eGet uses this, so an
		// unset value reads as null.
		return showColumns;
	}

	/**
	 * Falls back to the setting of the owning table when no value is set.
	 */
	public boolean isShowColumns() {
		if (showColumns == null) {
			// Null means the value is inherited from the owner, which must be a TableEditModel.
			return ((TableEditModel) getOwner()).isShowIndexColumns();
		}
		return showColumns;
	}

	public void setShowColumnsValue(Boolean showColumns) {
		Boolean oldShowColumns = this.showColumns;
		this.showColumns = showColumns;
		// Feature id 31 here matches the showColumns cases in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31,
					oldShowColumns, this.showColumns));
	}

	public boolean isUnique() {
		return ((IndexDelegate) editDelegate).isUnique();
	}

	public void setUnique(boolean newUnique) {
		((IndexDelegate) editDelegate).setUnique(newUnique);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getDelegate();
		case 32:
			// The delegate's primitive value is boxed for the reflective API.
			return isUnique() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setShowColumnsValue((Boolean) newValue);
			return;
		case 32:
			setUnique(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting stores null again, so the owner's setting applies once more.
			setShowColumnsValue(DEFAULT_SHOW_COLUMNS);
			return;
		case 32:
			setUnique(DEFAULT_UNIQUE);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// With a null default, the feature counts as set exactly when a non-null value is
			// stored.
			return DEFAULT_SHOW_COLUMNS == null ? showColumns != null
					: !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		case 32:
			return unique != DEFAULT_UNIQUE;
		}
		return super.eIsSet(featureID);
	}

	public Map getColumnMap() {
		return ((IndexDelegate) editDelegate).getColumnMap();
	}

	public void setColumnNames(String[] names) {
		// Without a delegate, the names are dropped and no change is announced.
		if (editDelegate != null) {
			((IndexDelegate) editDelegate).setColumnNames(names);
			notifyModelChanged();
		}
	}

	public void setColumnNameList(List names) {
		// Every list element must be a String, or toArray throws ArrayStoreException.
		setColumnNames((String[]) names.toArray(new String[names.size()]));
	}

	public List getColumnNameList() {
		if (editDelegate != null) {
			return ((IndexDelegate) editDelegate).getColumnNames();
		}
		// Without a delegate, an empty immutable list is returned.
		return Collections.EMPTY_LIST;
	}

	public String toString() {
		// Proxies show only the base description, without the attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(", unique: ");
		result.append(unique);
		result.append(')');
		return result.toString();
	}
}
