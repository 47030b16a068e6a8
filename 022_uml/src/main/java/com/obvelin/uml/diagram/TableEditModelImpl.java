/*
 * EMF edit model for a database table figure with eight nullable Boolean display flags, under
 * feature ids 31 to 38. A null flag means no local choice: the matching is* or getShowKeys
 * accessor then falls back to a setting on the parent DatabaseDiagramEditModel, while a non-null
 * value overrides it. Setters emit SET notifications carrying the feature id. eGet, eSet, eUnset
 * and eIsSet dispatch on those same ids and pass any other id to the superclass. Column, key and
 * index data come from the delegate cast to ElementCatalog, with empty results when there is no
 * delegate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TableEditModelImpl extends AggregateEditModelImpl implements
		TableEditModel {
	/**
	 * Every default is null, so a fresh table inherits each flag from its parent diagram, and
	 * eUnset returns a flag to that inherited state.
	 */
	public static final Boolean DEFAULT_PACK_VIEW = null;
	public Boolean packView = DEFAULT_PACK_VIEW;
	public static final Boolean DEFAULT_SHOW_COLUMNS_ON_TABLE = null;
	public Boolean showColumnsOnTable = DEFAULT_SHOW_COLUMNS_ON_TABLE;
	public static final Boolean DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS = null;
	public Boolean showColumnsOnForeignKeys = DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS;
	public static final Boolean DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS = null;
	public Boolean showColumnsOnPrimaryKeys = DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS;
	public static final Boolean DEFAULT_SHOW_COLUMNS_ON_INDEX = null;
	public Boolean showColumnsOnIndex = DEFAULT_SHOW_COLUMNS_ON_INDEX;
	public static final Boolean DEFAULT_SHOW_PRIMARY_KEYS = null;
	public Boolean showPrimaryKeys = DEFAULT_SHOW_PRIMARY_KEYS;
	public static final Boolean DEFAULT_SHOW_FOREIGN_KEYS = null;
	public Boolean showForeignKeys = DEFAULT_SHOW_FOREIGN_KEYS;
	public static final Boolean DEFAULT_SHOW_INDEXES = null;
	public Boolean showIndexes = DEFAULT_SHOW_INDEXES;

	public Map getIndexMap() {
		// Without a delegate, these getters return the shared immutable empty map or list from
		// Collections, never null.
		if (delegate != null) {
			return ((ElementCatalog) delegate).getIndexMap();
		}
		return Collections.EMPTY_MAP;
	}

	public Map getColumnMap() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getColumnMap();
		}
		return Collections.EMPTY_MAP;
	}

	public Map getForeignKeyMap() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getForeignKeyMap();
		}
		return Collections.EMPTY_MAP;
	}

	public List getPrimaryKeyNames() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getPrimaryKeyColumnNames();
		}
		return Collections.EMPTY_LIST;
	}

	public List getIndexNames() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getIndexNames();
		}
		return Collections.EMPTY_LIST;
	}

	public List getForeignKeyNames() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getForeignKeyNames();
		}
		return Collections.EMPTY_LIST;
	}

	public List getColumnNames() {
		if (delegate != null) {
			return ((ElementCatalog) delegate).getColumnNames();
		}
		return Collections.EMPTY_LIST;
	}

	public void setColumns(String[] columns) {
		// Does nothing without a delegate. Otherwise the new column order is stored and a Model
		// change is fired.
		if (delegate != null) {
			((ElementCatalog) delegate).setColumnOrder(columns);
			fireChange("Model");
		}
	}

	/**
	 * @param attributes2
	 */
	public void setItems(List attributes2) {
		// Every element must be a String; toArray into a String array throws ArrayStoreException
		// otherwise.
		setColumns((String[]) attributes2.toArray(new String[attributes2.size()]));
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.TABLE_EDIT_MODEL;
	}

	public Boolean getShowAttributes() {
		return packView;
	}

	public boolean isEditable() {
		// All fallbacks require the parent to be a DatabaseDiagramEditModel, or the cast fails.
		// With packView null and the parent showing columns, the result is true. After
		// setShowAttributes(Boolean.FALSE) it is false, whatever the parent says.
		if (packView == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowColumns();
		// packView is non-null at this point, so auto-unboxing cannot throw.
		return packView;
	}

	public void setShowAttributes(Boolean newShowAttributes) {
		// The old value is captured before the assignment so the notification can carry both
		// values. Listeners are told only when eNotificationRequired is true.
		Boolean oldShowAttributes = packView;
		packView = newShowAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldShowAttributes,
					packView));
		}
	}

	public Boolean getShowOperations() {
		return showColumnsOnTable;
	}

	public boolean isCollapsed() {
		if (showColumnsOnTable == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowIndexes();
		return showColumnsOnTable;
	}

	public boolean isResizable2() {
		if (showColumnsOnForeignKeys == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowTypes();
		return showColumnsOnForeignKeys;
	}

	public boolean isMovable2() {
		if (showColumnsOnPrimaryKeys == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowKeys();
		return showColumnsOnPrimaryKeys;
	}

	public void setShowOperations(Boolean newShowOperations) {
		Boolean oldShowOperations = showColumnsOnTable;
		showColumnsOnTable = newShowOperations;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldShowOperations,
					showColumnsOnTable));
		}
	}

	public Boolean getShowVisibility() {
		return showColumnsOnForeignKeys;
	}

	public void setShowVisibility(Boolean newShowVisibility) {
		Boolean oldShowVisibility = showColumnsOnForeignKeys;
		// Same pattern as setShowAttributes, under feature id 33; the remaining setters differ
		// only in field and id.
		showColumnsOnForeignKeys = newShowVisibility;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldShowVisibility,
					showColumnsOnForeignKeys));
		}
	}

	public Boolean getShowStereotypes() {
		return showColumnsOnPrimaryKeys;
	}

	public void setShowStereotypes(Boolean newShowStereotypes) {
		Boolean oldShowStereotypes = showColumnsOnPrimaryKeys;
		showColumnsOnPrimaryKeys = newShowStereotypes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldShowStereotypes,
					showColumnsOnPrimaryKeys));
		}
	}

	public Boolean getShowSignatures() {
		return showColumnsOnIndex;
	}

	public boolean isExpanded() {
		if (showColumnsOnIndex == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowNullable();
		return showColumnsOnIndex;
	}

	public void setShowSignatures(Boolean newShowSignatures) {
		Boolean oldShowSignatures = showColumnsOnIndex;
		showColumnsOnIndex = newShowSignatures;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldShowSignatures,
					showColumnsOnIndex));
		}
	}

	public Boolean getShowNames() {
		return showPrimaryKeys;
	}

	public void setShowNames(Boolean newShowNames) {
		Boolean oldShowNames = showPrimaryKeys;
		showPrimaryKeys = newShowNames;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					36, oldShowNames,
					showPrimaryKeys));
		}
	}

	public boolean getShowKeys() {
		if (showPrimaryKeys == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowDefaults();
		return showPrimaryKeys;
	}

	public Boolean getShowTags() {
		return showForeignKeys;
	}

	public boolean isCompact() {
		if (showForeignKeys == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowComments();
		return showForeignKeys;
	}

	public void setShowTags(Boolean newShowTags) {
		Boolean oldShowTags = showForeignKeys;
		showForeignKeys = newShowTags;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					37, oldShowTags,
					showForeignKeys));
		}
	}

	public Boolean getShowDefaults() {
		return showIndexes;
	}

	public boolean isReadOnly5() {
		if (showIndexes == null)
			return ((DatabaseDiagramEditModel) getParent()).isShowTriggers();
		return showIndexes;
	}

	public void setShowDefaults(Boolean newShowDefaults) {
		Boolean oldShowDefaults = showIndexes;
		showIndexes = newShowDefaults;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					38, oldShowDefaults,
					showIndexes));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			// Returns the raw field, so null here means the flag is inherited, not false.
			return getShowAttributes();
		case 32:
			return getShowOperations();
		case 33:
			return getShowVisibility();
		case 34:
			return getShowStereotypes();
		case 35:
			return getShowSignatures();
		case 36:
			return getShowNames();
		case 37:
			return getShowTags();
		case 38:
			return getShowDefaults();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			// The cast accepts null, which clears the local choice just as eUnset does; any
			// non-Boolean value throws ClassCastException.
			setShowAttributes((Boolean) newValue);
			return;
		case 32:
			setShowOperations((Boolean) newValue);
			return;
		case 33:
			setShowVisibility((Boolean) newValue);
			return;
		case 34:
			setShowStereotypes((Boolean) newValue);
			return;
		case 35:
			setShowSignatures((Boolean) newValue);
			return;
		case 36:
			setShowNames((Boolean) newValue);
			return;
		case 37:
			setShowTags((Boolean) newValue);
			return;
		case 38:
			setShowDefaults((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Each case writes the null default through the setter, so listeners see the unset as
			// a SET notification.
			setShowAttributes(DEFAULT_PACK_VIEW);
			return;
		case 32:
			setShowOperations(DEFAULT_SHOW_COLUMNS_ON_TABLE);
			return;
		case 33:
			setShowVisibility(DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS);
			return;
		case 34:
			setShowStereotypes(DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS);
			return;
		case 35:
			setShowSignatures(DEFAULT_SHOW_COLUMNS_ON_INDEX);
			return;
		case 36:
			setShowNames(DEFAULT_SHOW_PRIMARY_KEYS);
			return;
		case 37:
			setShowTags(DEFAULT_SHOW_FOREIGN_KEYS);
			return;
		case 38:
			setShowDefaults(DEFAULT_SHOW_INDEXES);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// With a null default this reduces to a non-null test: a flag counts as set whenever
			// it holds TRUE or FALSE.
			return DEFAULT_PACK_VIEW == null ? packView != null : !DEFAULT_PACK_VIEW
					.equals(packView);
		case 32:
			return DEFAULT_SHOW_COLUMNS_ON_TABLE == null ? showColumnsOnTable != null : !DEFAULT_SHOW_COLUMNS_ON_TABLE
					.equals(showColumnsOnTable);
		case 33:
			return DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS == null ? showColumnsOnForeignKeys != null : !DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS
					.equals(showColumnsOnForeignKeys);
		case 34:
			return DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS == null ? showColumnsOnPrimaryKeys != null : !DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS
					.equals(showColumnsOnPrimaryKeys);
		case 35:
			return DEFAULT_SHOW_COLUMNS_ON_INDEX == null ? showColumnsOnIndex != null : !DEFAULT_SHOW_COLUMNS_ON_INDEX
					.equals(showColumnsOnIndex);
		case 36:
			return DEFAULT_SHOW_PRIMARY_KEYS == null ? showPrimaryKeys != null : !DEFAULT_SHOW_PRIMARY_KEYS
					.equals(showPrimaryKeys);
		case 37:
			return DEFAULT_SHOW_FOREIGN_KEYS == null ? showForeignKeys != null : !DEFAULT_SHOW_FOREIGN_KEYS
					.equals(showForeignKeys);
		case 38:
			return DEFAULT_SHOW_INDEXES == null ? showIndexes != null : !DEFAULT_SHOW_INDEXES
					.equals(showIndexes);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the inherited text, without the flag values.
		if (eIsProxy())
			return super.toString();

		// The eight fields are appended in declaration order, with a null flag printed as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (packView: ");
		result.append(packView);
		result.append(", showColumnsOnTable: ");
		result.append(showColumnsOnTable);
		result.append(", showColumnsOnForeignKeys: ");
		result.append(showColumnsOnForeignKeys);
		result.append(", showColumnsOnPrimaryKeys: ");
		result.append(showColumnsOnPrimaryKeys);
		result.append(", showColumnsOnIndex: ");
		result.append(showColumnsOnIndex);
		result.append(", showPrimaryKeys: ");
		result.append(showPrimaryKeys);
		result.append(", showForeignKeys: ");
		result.append(showForeignKeys);
		result.append(", showIndexes: ");
		result.append(showIndexes);
		result.append(')');
		return result.toString();
	}
}
