/*
 * Models a table on a database diagram. Its column, key, index and foreign-key maps and lists come
 * from a TableMetadata object held in modelObject. The eight Boolean display options (features 31
 * to 38) are tri-state: null means the option is not set on this table. Each isX accessor then
 * falls back to the owning diagram's setting, while getX returns the raw, possibly null, value.
 * eUnset restores null, so an unset option follows the diagram again.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Table</b></em>'.
 * 
 */
public class TableImpl extends TableBase implements TableEditModel {
	/**
	 * The default value of the '{@link #getPackView() <em>Pack View</em>}' attribute.
	 * @see #getPackView()
	 */
	protected static final Boolean DEFAULT_PACK_VIEW = null;

	/**
	 * The cached value of the '{@link #getPackView() <em>Pack View</em>}' attribute.
	 * @see #getPackView()
	 */
	protected Boolean packView = DEFAULT_PACK_VIEW;

	/**
	 * The default value of the '{@link #getShowColumnsOnTable() <em>Show Columns On Table</em>}' attribute.
	 * @see #getShowColumnsOnTable()
	 */
	protected static final Boolean DEFAULT_SHOW_COLUMNS_ON_TABLE = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnTable() <em>Show Columns On Table</em>}' attribute.
	 * @see #getShowColumnsOnTable()
	 */
	protected Boolean showColumnsOnTable = DEFAULT_SHOW_COLUMNS_ON_TABLE;

	/**
	 * The default value of the '{@link #getShowColumnsOnForeignKeys() <em>Show Columns On Foreign Keys</em>}' attribute.
	 * @see #getShowColumnsOnForeignKeys()
	 */
	protected static final Boolean DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnForeignKeys() <em>Show Columns On Foreign Keys</em>}' attribute.
	 * @see #getShowColumnsOnForeignKeys()
	 */
	protected Boolean showColumnsOnForeignKeys = DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS;

	/**
	 * The default value of the '{@link #getShowColumnsOnPrimaryKeys() <em>Show Columns On Primary Keys</em>}' attribute.
	 * @see #getShowColumnsOnPrimaryKeys()
	 */
	protected static final Boolean DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnPrimaryKeys() <em>Show Columns On Primary Keys</em>}' attribute.
	 * @see #getShowColumnsOnPrimaryKeys()
	 */
	protected Boolean showColumnsOnPrimaryKeys = DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS;

	/**
	 * The default value of the '{@link #getShowColumnsOnIndex() <em>Show Columns On Index</em>}' attribute.
	 * @see #getShowColumnsOnIndex()
	 */
	protected static final Boolean DEFAULT_SHOW_COLUMNS_ON_INDEX = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnIndex() <em>Show Columns On Index</em>}' attribute.
	 * @see #getShowColumnsOnIndex()
	 */
	protected Boolean showColumnsOnIndex = DEFAULT_SHOW_COLUMNS_ON_INDEX;

	/**
	 * The default value of the '{@link #getShowPrimaryKeys() <em>Show Primary Keys</em>}' attribute.
	 * @see #getShowPrimaryKeys()
	 */
	protected static final Boolean DEFAULT_SHOW_PRIMARY_KEYS = null;

	/**
	 * The cached value of the '{@link #getShowPrimaryKeys() <em>Show Primary Keys</em>}' attribute.
	 * @see #getShowPrimaryKeys()
	 */
	protected Boolean showPrimaryKeys = DEFAULT_SHOW_PRIMARY_KEYS;

	/**
	 * The default value of the '{@link #getShowForeignKeys() <em>Show Foreign Keys</em>}' attribute.
	 * @see #getShowForeignKeys()
	 */
	protected static final Boolean DEFAULT_SHOW_FOREIGN_KEYS = null;

	/**
	 * The cached value of the '{@link #getShowForeignKeys() <em>Show Foreign Keys</em>}' attribute.
	 * @see #getShowForeignKeys()
	 */
	protected Boolean showForeignKeys = DEFAULT_SHOW_FOREIGN_KEYS;

	/**
	 * The default value of the '{@link #getShowIndexes() <em>Show Indexes</em>}' attribute.
	 * @see #getShowIndexes()
	 */
	protected static final Boolean DEFAULT_SHOW_INDEXES = null;

	/**
	 * The cached value of the '{@link #getShowIndexes() <em>Show Indexes</em>}' attribute.
	 * @see #getShowIndexes()
	 */
	protected Boolean showIndexes = DEFAULT_SHOW_INDEXES;

	protected TableImpl() {
		super();
	}

	/**
	 * The cast assumes that any non-null modelObject is a TableMetadata.
	 */
	public Map getColumnMap() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getColumnMap();
		}else{
			// Collections.EMPTY_MAP is immutable, so callers must not write into the result when
			// no metadata is attached. The same holds for every map and list accessor below.
			return Collections.EMPTY_MAP;
		}
	}

	public Map getIndexMap() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getIndexMap();
		}else{
			return Collections.EMPTY_MAP;
		}
	}

	public Map getKeyMap() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getKeyMap();
		}else{
			return Collections.EMPTY_MAP;
		}
	}

	/**
	 * When metadata is attached, the list is whatever TableMetadata returns. Otherwise it is the
	 * immutable EMPTY_LIST, and adding to it throws UnsupportedOperationException.
	 */
	public List getColumnList() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getColumnList();
		}else{
			return Collections.EMPTY_LIST;
		}
	}

	public List getKeyList() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getKeyList();
		}else{
			return Collections.EMPTY_LIST;
		}
	}

	public List getIndexList() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getIndexList();
		}else{
			return Collections.EMPTY_LIST;
		}
	}

	public List getForeignKeyList() {
		if(modelObject != null){
			return ((TableMetadata) modelObject).getForeignKeyList();
		}else{
			return Collections.EMPTY_LIST;
		}
	}

	public void setColumnSelection(String[] columns) {
		// Without metadata the selection is dropped and no change event is fired. With metadata,
		// the new selection is stored before fireModelChanged so listeners see it.
		if(modelObject != null){
			((TableMetadata) modelObject).setColumnSelection(columns);
			fireModelChanged();
		}
	}

	public void setColumnSelectionList(List columnList) {
		// Converts the list to String[] for setColumnSelection. Every element must be a String or
		// toArray throws ArrayStoreException, and an empty list yields an empty selection.
		setColumnSelection((String[]) columnList.toArray(new String[columnList.size()]));
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.TABLE_EDIT_MODEL;
	}

	public Boolean getPackView() {
		return packView;
	}

	/**
	 * Falls back to the diagram's setting when not set on this table.
	 */
	public boolean isPackView() {
		// Only a null value consults the diagram, which must then be a DatabaseDiagramEditModel.
		// For example, with packView null and the diagram's pack view true the result is true;
		// after setPackView(Boolean.FALSE) the result is false whatever the diagram says.
		if(packView == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isPackView();
		return packView.booleanValue();
	}

	/**
	 * Null is stored as given and means "inherit from the diagram", so passing null turns off the
	 * table-level override.
	 */
	public void setPackView(Boolean newPackView) {
		Boolean oldPackView = packView;
		packView = newPackView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldPackView, packView));
	}

	public Boolean getShowColumnsOnTable() {
		return showColumnsOnTable;
	}

	/**
	 * Same fallback rule as isPackView: a null showColumnsOnTable defers to the diagram's setting.
	 */
	public boolean isShowColumnsOnTable() {
		if(showColumnsOnTable == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowColumnsOnTable();
		return showColumnsOnTable.booleanValue();
	}

	/**
	 * A non-null showColumnsOnForeignKeys wins over the diagram, even when both hold the same
	 * value.
	 */
	public boolean isShowColumnsOnForeignKeys() {
		if(showColumnsOnForeignKeys == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowColumnsOnForeignKeys();
		return showColumnsOnForeignKeys.booleanValue();
	}

	/**
	 * Falls back to the diagram only while showColumnsOnPrimaryKeys is null.
	 */
	public boolean isShowColumnsOnPrimaryKeys() {
		if(showColumnsOnPrimaryKeys == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowColumnsOnPrimaryKeys();
		return showColumnsOnPrimaryKeys.booleanValue();
	}

	/**
	 * The raw Boolean is stored, and the notification carries the raw old and new values, not the
	 * effective ones.
	 */
	public void setShowColumnsOnTable(Boolean newShowColumnsOnTable) {
		Boolean oldShowColumnsOnTable = showColumnsOnTable;
		showColumnsOnTable = newShowColumnsOnTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldShowColumnsOnTable, showColumnsOnTable));
	}

	public Boolean getShowColumnsOnForeignKeys() {
		return showColumnsOnForeignKeys;
	}

	/**
	 * Storing null here makes isShowColumnsOnForeignKeys follow the diagram again.
	 */
	public void setShowColumnsOnForeignKeys(Boolean newShowColumnsOnForeignKeys) {
		Boolean oldShowColumnsOnForeignKeys = showColumnsOnForeignKeys;
		showColumnsOnForeignKeys = newShowColumnsOnForeignKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldShowColumnsOnForeignKeys, showColumnsOnForeignKeys));
	}

	public Boolean getShowColumnsOnPrimaryKeys() {
		return showColumnsOnPrimaryKeys;
	}

	public void setShowColumnsOnPrimaryKeys(Boolean newShowColumnsOnPrimaryKeys) {
		Boolean oldShowColumnsOnPrimaryKeys = showColumnsOnPrimaryKeys;
		showColumnsOnPrimaryKeys = newShowColumnsOnPrimaryKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldShowColumnsOnPrimaryKeys, showColumnsOnPrimaryKeys));
	}

	public Boolean getShowColumnsOnIndex() {
		return showColumnsOnIndex;
	}

	/**
	 * Needs the diagram only when the option is null; otherwise the table's own value is returned.
	 */
	public boolean isShowColumnsOnIndex() {
		if(showColumnsOnIndex == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowColumnsOnIndex();
		return showColumnsOnIndex.booleanValue();
	}

	/**
	 * Notifies feature 35 with the raw values; null is a valid new value.
	 */
	public void setShowColumnsOnIndex(Boolean newShowColumnsOnIndex) {
		Boolean oldShowColumnsOnIndex = showColumnsOnIndex;
		showColumnsOnIndex = newShowColumnsOnIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldShowColumnsOnIndex, showColumnsOnIndex));
	}

	public Boolean getShowPrimaryKeys() {
		return showPrimaryKeys;
	}

	public void setShowPrimaryKeys(Boolean newShowPrimaryKeys) {
		Boolean oldShowPrimaryKeys = showPrimaryKeys;
		showPrimaryKeys = newShowPrimaryKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldShowPrimaryKeys, showPrimaryKeys));
	}

	/**
	 * Defers to the diagram's show-primary-keys setting while the table value is null.
	 */
	public boolean isShowPrimaryKeys() {
		if(showPrimaryKeys == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowPrimaryKeys();
		return showPrimaryKeys.booleanValue();
	}

	public Boolean getShowForeignKeys() {
		return showForeignKeys;
	}

	/**
	 * Same null-means-inherit rule, here for foreign keys.
	 */
	public boolean isShowForeignKeys() {
		if(showForeignKeys == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowForeignKeys();
		return showForeignKeys.booleanValue();
	}

	public void setShowForeignKeys(Boolean newShowForeignKeys) {
		Boolean oldShowForeignKeys = showForeignKeys;
		showForeignKeys = newShowForeignKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldShowForeignKeys, showForeignKeys));
	}

	public Boolean getShowIndexes() {
		return showIndexes;
	}

	/**
	 * Same null-means-inherit rule, here for indexes.
	 */
	public boolean isShowIndexes() {
		if(showIndexes == null)
			return ((DatabaseDiagramEditModel)getDiagram()).isShowIndexes();
		return showIndexes.booleanValue();
	}

	public void setShowIndexes(Boolean newShowIndexes) {
		Boolean oldShowIndexes = showIndexes;
		showIndexes = newShowIndexes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldShowIndexes, showIndexes));
	}

	/**
	 * Reflective access returns the raw stored Boolean, which is null for an inherited option, not
	 * the effective value computed by the isX methods.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				// Each cast accepts null, which turns the option back to inherited, the same as
				// eUnset.
				setPackView((Boolean)newValue);
				return;
			case 32:
				setShowColumnsOnTable((Boolean)newValue);
				return;
			case 33:
				setShowColumnsOnForeignKeys((Boolean)newValue);
				return;
			case 34:
				setShowColumnsOnPrimaryKeys((Boolean)newValue);
				return;
			case 35:
				setShowColumnsOnIndex((Boolean)newValue);
				return;
			case 36:
				setShowPrimaryKeys((Boolean)newValue);
				return;
			case 37:
				setShowForeignKeys((Boolean)newValue);
				return;
			case 38:
				setShowIndexes((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				// All the DEFAULT_ constants are null, so each unset makes the option follow the
				// diagram again.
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

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				// With null defaults, an option counts as set exactly when it is non-null.
				// Boolean.FALSE counts as set even if the diagram is also false.
				return DEFAULT_PACK_VIEW == null ? packView != null : !DEFAULT_PACK_VIEW.equals(packView);
			case 32:
				return DEFAULT_SHOW_COLUMNS_ON_TABLE == null ? showColumnsOnTable != null : !DEFAULT_SHOW_COLUMNS_ON_TABLE.equals(showColumnsOnTable);
			case 33:
				return DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS == null ? showColumnsOnForeignKeys != null : !DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS.equals(showColumnsOnForeignKeys);
			case 34:
				return DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS == null ? showColumnsOnPrimaryKeys != null : !DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS.equals(showColumnsOnPrimaryKeys);
			case 35:
				return DEFAULT_SHOW_COLUMNS_ON_INDEX == null ? showColumnsOnIndex != null : !DEFAULT_SHOW_COLUMNS_ON_INDEX.equals(showColumnsOnIndex);
			case 36:
				return DEFAULT_SHOW_PRIMARY_KEYS == null ? showPrimaryKeys != null : !DEFAULT_SHOW_PRIMARY_KEYS.equals(showPrimaryKeys);
			case 37:
				return DEFAULT_SHOW_FOREIGN_KEYS == null ? showForeignKeys != null : !DEFAULT_SHOW_FOREIGN_KEYS.equals(showForeignKeys);
			case 38:
				return DEFAULT_SHOW_INDEXES == null ? showIndexes != null : !DEFAULT_SHOW_INDEXES.equals(showIndexes);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Prints raw values, so an inherited option shows as null, not as the diagram's value.
		if (eIsProxy()) return super.toString();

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

} // TableImpl
