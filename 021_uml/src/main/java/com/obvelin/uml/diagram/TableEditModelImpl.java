/*
 * EMF edit model for a database table shape. Eight nullable Boolean display options each override
 * the owning DatabaseDiagramEditModel only when they are non-null; the is-accessors fall back to
 * the diagram's value when a field is null. The setters fire SET notifications with feature IDs 31
 * to 38. eGet, eSet, eUnset and eIsSet dispatch on those IDs and hand any other ID to the
 * superclass. The map and list views read the attached ElementCollections and return the immutable
 * empty collections when none is attached.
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

public class TableEditModelImpl extends AggregateEditModelImpl implements TableEditModel {

	/**
	 * A null default means "inherit from the diagram". eUnset writes it back, and eIsSet treats
	 * any non-null value as set.
	 */
	public static final Boolean DEFAULT_PACK_VIEW = null;

	/**
	 * TRUE or FALSE overrides the diagram's pack-view setting for this table, while null follows
	 * the diagram.
	 */
	public Boolean packView = DEFAULT_PACK_VIEW;

	public static final Boolean DEFAULT_SHOW_COLUMNS_ON_TABLE = null;

	/**
	 * This option and the six below follow the same three-state rule as packView.
	 */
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

	/**
	 * The map names differ from the collection's names: getDelegate returns the class map,
	 * getIndexMap the attribute map and getKeyMap the operation map.
	 */
	public Map getDelegate() {
		return collections != null ? ((ElementCollections) collections).getClassMap()
				: Collections.EMPTY_MAP;
	}

	public Map getIndexMap() {
		return collections != null ? ((ElementCollections) collections).getAttributeMap()
				: Collections.EMPTY_MAP;
	}

	public Map getKeyMap() {
		return collections != null ? ((ElementCollections) collections).getOperationMap()
				: Collections.EMPTY_MAP;
	}

	/**
	 * The lists map in the same way: columns come from types, keys from classes, indexes from
	 * packages and foreign keys from interfaces. With no collections attached, each list view
	 * returns the shared immutable empty list.
	 */
	public List getColumnList() {
		return collections != null ? ((ElementCollections) collections).getTypes()
				: Collections.EMPTY_LIST;
	}

	public List getKeyList() {
		return collections != null ? ((ElementCollections) collections).getClasses()
				: Collections.EMPTY_LIST;
	}

	public List getIndexList() {
		return collections != null ? ((ElementCollections) collections).getPackages()
				: Collections.EMPTY_LIST;
	}

	public List getForeignKeyList() {
		return collections != null ? ((ElementCollections) collections).getInterfaces()
				: Collections.EMPTY_LIST;
	}

	/**
	 * With no collections attached, the filter is dropped and contentsChanged is not called.
	 * Otherwise contentsChanged runs only after the filter has been applied.
	 */
	public void setDisplayedProperties(String[] properties) {
		if (collections != null) {
			((ElementCollections) collections).setFilter(properties);
			contentsChanged();
		}
	}

	public void setDisplayedProperties(List list) {
		// Copies the list into a String array. A non-String element makes toArray throw
		// ArrayStoreException, and a null list throws NullPointerException.
		setDisplayedProperties((String[]) list
				.toArray(new String[list.size()]));
	}

	/**
	 * Tells EMF reflection which EClass describes this object.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.TABLE_EDIT_MODEL;
	}

	/**
	 * Returns the raw field, which may be null, unlike isPackView, which resolves null through the
	 * diagram.
	 */
	public Boolean getPackView() {
		return packView;
	}

	public boolean isPackView() {
		if (packView == null) {
			// getDiagram must return a DatabaseDiagramEditModel or the cast throws. For example,
			// with packView null and the diagram's pack view true, this method returns true.
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isPackView();
		} else {
			// A non-null field is unboxed, so an explicit FALSE wins even when the diagram says
			// true.
			return packView;
		}
	}

	/**
	 * Stores the new value, then fires a SET notification for feature 31 with the old and new
	 * values, but only when EMF reports that a notification is required.
	 */
	public void setPackView(Boolean newPackView) {
		Boolean oldPackView = packView;
		packView = newPackView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldPackView,
					packView));
	}

	public Boolean getShowColumnsOnTable() {
		return showColumnsOnTable;
	}

	public boolean isShowColumnsOnTable() {
		if (showColumnsOnTable == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowColumnsOnTable();
		} else {
			return showColumnsOnTable;
		}
	}

	public boolean isShowColumnsOnForeignKeys() {
		if (showColumnsOnForeignKeys == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowColumnsOnForeignKeys();
		} else {
			return showColumnsOnForeignKeys;
		}
	}

	public boolean isShowColumnsOnPrimaryKeys() {
		if (showColumnsOnPrimaryKeys == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowColumnsOnPrimaryKeys();
		} else {
			return showColumnsOnPrimaryKeys;
		}
	}

	/**
	 * Passing null makes this table follow the diagram's setting again.
	 */
	public void setShowColumnsOnTable(Boolean newShowColumnsOnTable) {
		Boolean oldShowColumnsOnTable = showColumnsOnTable;
		showColumnsOnTable = newShowColumnsOnTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32,
					oldShowColumnsOnTable, showColumnsOnTable));
	}

	public Boolean getShowColumnsOnForeignKeys() {
		return showColumnsOnForeignKeys;
	}

	public void setShowColumnsOnForeignKeys(Boolean newShowColumnsOnForeignKeys) {
		Boolean oldShowColumnsOnForeignKeys = showColumnsOnForeignKeys;
		showColumnsOnForeignKeys = newShowColumnsOnForeignKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33,
					oldShowColumnsOnForeignKeys, showColumnsOnForeignKeys));
	}

	public Boolean getShowColumnsOnPrimaryKeys() {
		return showColumnsOnPrimaryKeys;
	}

	public void setShowColumnsOnPrimaryKeys(Boolean newShowColumnsOnPrimaryKeys) {
		Boolean oldShowColumnsOnPrimaryKeys = showColumnsOnPrimaryKeys;
		showColumnsOnPrimaryKeys = newShowColumnsOnPrimaryKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34,
					oldShowColumnsOnPrimaryKeys, showColumnsOnPrimaryKeys));
	}

	public Boolean getShowColumnsOnIndex() {
		return showColumnsOnIndex;
	}

	public boolean isShowColumnsOnIndex() {
		if (showColumnsOnIndex == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowColumnsOnIndex();
		} else {
			return showColumnsOnIndex;
		}
	}

	public void setShowColumnsOnIndex(Boolean newShowColumnsOnIndex) {
		Boolean oldShowColumnsOnIndex = showColumnsOnIndex;
		showColumnsOnIndex = newShowColumnsOnIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35,
					oldShowColumnsOnIndex, showColumnsOnIndex));
	}

	public Boolean getShowPrimaryKeys() {
		return showPrimaryKeys;
	}

	public void setShowPrimaryKeys(Boolean newShowPrimaryKeys) {
		Boolean oldShowPrimaryKeys = showPrimaryKeys;
		showPrimaryKeys = newShowPrimaryKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36,
					oldShowPrimaryKeys, showPrimaryKeys));
	}

	/**
	 * Each is-accessor in this class repeats the same fallback: the field is used when non-null,
	 * and otherwise the diagram's matching flag is used.
	 */
	public boolean isShowPrimaryKeys() {
		if (showPrimaryKeys == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowPrimaryKeys();
		} else {
			return showPrimaryKeys;
		}
	}

	public Boolean getShowForeignKeys() {
		return showForeignKeys;
	}

	public boolean isShowForeignKeys() {
		if (showForeignKeys == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowForeignKeys();
		} else {
			return showForeignKeys;
		}
	}

	public void setShowForeignKeys(Boolean newShowForeignKeys) {
		Boolean oldShowForeignKeys = showForeignKeys;
		showForeignKeys = newShowForeignKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					37,
					oldShowForeignKeys, showForeignKeys));
	}

	public Boolean getShowIndexes() {
		return showIndexes;
	}

	public boolean isShowIndexes() {
		if (showIndexes == null) {
			DatabaseDiagramEditModel edit = (DatabaseDiagramEditModel) getDiagram();
			return edit.isShowIndexes();
		} else {
			return showIndexes;
		}
	}

	public void setShowIndexes(Boolean newShowIndexes) {
		Boolean oldShowIndexes = showIndexes;
		showIndexes = newShowIndexes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					38,
					oldShowIndexes, showIndexes));
	}

	/**
	 * Returns the raw Boolean fields rather than the diagram-resolved values, so a null result
	 * means the feature is inherited. coreType and resolve matter only for IDs handled by the
	 * superclass.
	 */
	public Object eGet(int featureID, boolean coreType, boolean resolve) {
		switch (featureID) {
		case 31:
			return getPackView();
		case 32:
			return getShowColumnsOnTable();
		case 33:
			return getShowColumnsOnForeignKeys();
		case 34:
			return getShowColumnsOnPrimaryKeys();
		case 35:
			return getShowColumnsOnIndex();
		case 36:
			return getShowPrimaryKeys();
		case 37:
			return getShowForeignKeys();
		case 38:
			return getShowIndexes();
		}
		return super.eGet(featureID, coreType, resolve);
	}

	/**
	 * New values are cast to Boolean, so a value of another type throws ClassCastException, while
	 * null is accepted and means inherit.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setPackView((Boolean) newValue);
			return;
		case 32:
			setShowColumnsOnTable((Boolean) newValue);
			return;
		case 33:
			setShowColumnsOnForeignKeys((Boolean) newValue);
			return;
		case 34:
			setShowColumnsOnPrimaryKeys((Boolean) newValue);
			return;
		case 35:
			setShowColumnsOnIndex((Boolean) newValue);
			return;
		case 36:
			setShowPrimaryKeys((Boolean) newValue);
			return;
		case 37:
			setShowForeignKeys((Boolean) newValue);
			return;
		case 38:
			setShowIndexes((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the null defaults through the setters, so listeners receive a SET
	 * notification rather than an UNSET one.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setPackView(DEFAULT_PACK_VIEW);
			return;
		case 32:
			setShowColumnsOnTable(DEFAULT_SHOW_COLUMNS_ON_TABLE);
			return;
		case 33:
			setShowColumnsOnForeignKeys(DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS);
			return;
		case 34:
			setShowColumnsOnPrimaryKeys(DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS);
			return;
		case 35:
			setShowColumnsOnIndex(DEFAULT_SHOW_COLUMNS_ON_INDEX);
			return;
		case 36:
			setShowPrimaryKeys(DEFAULT_SHOW_PRIMARY_KEYS);
			return;
		case 37:
			setShowForeignKeys(DEFAULT_SHOW_FOREIGN_KEYS);
			return;
		case 38:
			setShowIndexes(DEFAULT_SHOW_INDEXES);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		// Because every default is null, each feature counts as set exactly when its field is
		// non-null. The equals branch would apply only if a default were non-null.
		case 31:
			return DEFAULT_PACK_VIEW == null ? packView != null : !DEFAULT_PACK_VIEW
					.equals(packView);
		case 32:
			return DEFAULT_SHOW_COLUMNS_ON_TABLE == null ? showColumnsOnTable != null
					: !DEFAULT_SHOW_COLUMNS_ON_TABLE
							.equals(showColumnsOnTable);
		case 33:
			return DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS == null ? showColumnsOnForeignKeys != null
					: !DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS
							.equals(showColumnsOnForeignKeys);
		case 34:
			return DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS == null ? showColumnsOnPrimaryKeys != null
					: !DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS
							.equals(showColumnsOnPrimaryKeys);
		case 35:
			return DEFAULT_SHOW_COLUMNS_ON_INDEX == null ? showColumnsOnIndex != null
					: !DEFAULT_SHOW_COLUMNS_ON_INDEX.equals(showColumnsOnIndex);
		case 36:
			return DEFAULT_SHOW_PRIMARY_KEYS == null ? showPrimaryKeys != null
					: !DEFAULT_SHOW_PRIMARY_KEYS.equals(showPrimaryKeys);
		case 37:
			return DEFAULT_SHOW_FOREIGN_KEYS == null ? showForeignKeys != null
					: !DEFAULT_SHOW_FOREIGN_KEYS.equals(showForeignKeys);
		case 38:
			return DEFAULT_SHOW_INDEXES == null ? showIndexes != null
					: !DEFAULT_SHOW_INDEXES.equals(showIndexes);
		}
		// Feature IDs outside 31 to 38 are answered by the superclass.
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the superclass form; otherwise the eight raw field values, nulls
		// included, are appended in parentheses.
		if (eIsProxy())
			return super.toString();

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

} //TableEditModelImpl
