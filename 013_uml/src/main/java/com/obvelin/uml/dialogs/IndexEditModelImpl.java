package com.obvelin.uml.dialogs;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Index Edit Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #isShowColumns <em>Show Columns</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IndexEditModelImpl extends TableBase implements IndexEditModel {

    /**
     * The default value of the '{@link #getShowColumns() <em>Show Columns</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShowColumns()
     * @generated
     * @ordered
     */
    protected static final Boolean SHOW_COLUMNS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getShowColumns() <em>Show Columns</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShowColumns()
     * @generated
     * @ordered
     */
    protected Boolean showColumns = SHOW_COLUMNS_EDEFAULT;

    /**
     * The default value of the '{@link #isUnique() <em>Unique</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isUnique()
     * @generated
     * @ordered
     */
    protected static final boolean UNIQUE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUnique() <em>Unique</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isUnique()
     * @generated
     * @ordered
     */
    protected boolean unique = UNIQUE_EDEFAULT;

    protected IndexEditModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INDEX_EDIT_MODEL;
    }

    public Boolean getShowColumns() {
        return showColumns;
    }

    /**
     * Falls back to the owning table's setting when no value is set.
     */
    public boolean isShowColumns() {
        if (showColumns == null) {
            return ((TableEditModel) getEditModel()).isShowColumns();
        }
        return this.showColumns.booleanValue();
    }

    public void setShowColumns(Boolean newShowColumns) {
        Boolean oldShowColumns = showColumns;
        showColumns = newShowColumns;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 31, oldShowColumns, showColumns));
    }

    public boolean isUnique() {
        return ((IndexData) delegate).isVisible();
    }

    public void setUnique(boolean newUnique) {
        ((IndexData) delegate).setVisible(newUnique);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 31:
                return getShowColumns();
            case 32:
                return isUnique() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 31:
                setShowColumns((Boolean) newValue);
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
                setShowColumns(SHOW_COLUMNS_EDEFAULT);
                return;
            case 32:
                setUnique(UNIQUE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 31:
                return SHOW_COLUMNS_EDEFAULT == null ? showColumns != null : !SHOW_COLUMNS_EDEFAULT.equals(showColumns);
            case 32:
                return unique != UNIQUE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    public Map getColumnMap() {
        return ((IndexData) delegate).getProperties();
    }

    public void setColumns(String[] cols) {
        if (delegate != null) {
            ((IndexData) delegate).setKeys(cols);
            refresh();
        }
    }

    public void setColumnList(List col) {
        setColumns((String[]) col.toArray(new String[col.size()]));
    }

    public List getColumns() {
        if (delegate != null) {
            return ((IndexData) delegate).getItems();
        }
        return Collections.EMPTY_LIST;
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (showColumns: ");
        result.append(showColumns);
        result.append(", unique: ");
        result.append(delegate != null ? isUnique() : unique);
        result.append(')');
        return result.toString();
    }

}
