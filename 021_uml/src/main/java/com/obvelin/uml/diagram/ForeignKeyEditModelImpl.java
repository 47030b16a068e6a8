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

/**
 * A foreign key edit model whose show-columns flag may be left unset, so that it inherits the
 * owning table's setting.
 */
public class ForeignKeyEditModelImpl extends AggregateEditModelImpl implements ForeignKeyEditModel {

	public ForeignKeyEditModelImpl() {
		super();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FOREIGN_KEY_EDIT_MODEL;
	}

	/** The default value of the show-columns attribute.
	 * @see #getDelegate()
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;

	/** The cached value of the show-columns attribute.
	 * @see #getDelegate()
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	/**
	 * @return the explicitly set show-columns value, or <code>null</code>.
	 * @see #setShowColumns(Boolean)
	 */
	public Boolean getDelegate() {
		// Returns the raw value, which is null when the setting is inherited; isShowColumns
		// resolves the effective value.
		return showColumns;
	}

	public Map getColumnMappings() {
		// Without an element, an empty immutable map is returned.
		if (element != null) {
			return ((ForeignKeyElement) element).getColumnMap();
		}
		return Collections.EMPTY_MAP;
	}

	public List getColumnList() {
		// Without an element, an empty immutable list is returned.
		if (element != null) {
			return ((ForeignKeyElement) element).getColumns();
		}
		return Collections.EMPTY_LIST;
	}

	/** Returns whether columns are shown; falls back to the owning table's setting when unset.
	 * @return the effective show-columns value.
	 */
	public boolean isShowColumns() {
		if (showColumns == null) {
			// Null means inherit. The container must be a TableEditModel, otherwise the cast
			// fails.
			return ((TableEditModel) getContainer()).isShowColumns();
		} else {
			return showColumns.booleanValue();
		}
	}

	public void setColumnNames(String[] names) {
		// Without an element, nothing is changed and no model change is fired.
		if (element != null) {
			((ForeignKeyElement) element).setColumnNames(names);
			fireModelChanged();
		}
	}

	/** Sets the value of the show-columns attribute.
	 * @param newShowColumns the new value of the show-columns attribute.
	 * @see #isShowColumns()
	 */
	public void setShowColumns(Boolean newShowColumns) {
		Boolean oldShowColumns = showColumns;
		showColumns = newShowColumns;
		// The feature id 31 must match the cases in eIsSet, eGet, eSet and eUnset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldShowColumns, showColumns));
	}

	/**
	 * @return <code>true</code> if the specified feature is set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				// The default is null, so an explicit FALSE also counts as set and stops the value
				// being inherited from the table.
				return DEFAULT_SHOW_COLUMNS == null ? showColumns != null : !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		}
		return super.eIsSet(featureID);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				// The raw Boolean is returned, so reflective readers see null while the value is
				// inherited.
				return getDelegate();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setShowColumns((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				// Unsetting stores null again, which brings back the inherited table setting.
				setShowColumns(DEFAULT_SHOW_COLUMNS);
				return;
		}
		super.eUnset(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(')');
		return result.toString();
	}

}
