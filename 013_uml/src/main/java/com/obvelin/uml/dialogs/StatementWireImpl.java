/*
 * Models a connection that carries a statement type and an optional condition, both edited in a
 * StatementDialog and shown as the wire's label. When the wire is connected, checkConnection opens
 * the dialog in create mode unless the wire is already EDITED. edit() reopens the dialog in change
 * mode. On OK, editStatement stores the state, type and condition and then calls onDisposing,
 * which rebuilds the label from those two fields. Type and condition are features 42 and 43 for
 * EMF reflection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.window.Window;

/**
 * An implementation of the model object '<em><b>Statement Wire</b></em>'.
 * 
 */
public class StatementWireImpl extends WireConnectionRouter implements StatementWireEditModel {
    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected static final StatementType DEFAULT_TYPE = StatementType.NONE;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected StatementType type = DEFAULT_TYPE;

    /**
     * The default value of the '{@link #getCondition() <em>Condition</em>}'
     * attribute.
     * @see #getCondition()
     */
    protected static final String DEFAULT_CONDITION = null;

    /**
     * The cached value of the '{@link #getCondition() <em>Condition</em>}'
     * attribute.
     * @see #getCondition()
     */
    protected String condition = DEFAULT_CONDITION;

    @Override
    public boolean checkConnection(GraphicalEditModel sm) {
        // The superclass check always runs first, but its return value is not used. The result
        // here depends only on the edit state and on the dialog.
        super.checkConnection(sm);
        // A wire already marked EDITED is accepted without prompting, so reconnecting an edited
        // wire keeps its statement.
        if (getState().equals(EditModelState.EDITED))
            return true;
        boolean result = editStatement(true);
        // The refresh happens only when the dialog was confirmed. On cancel the method returns
        // false and the model is left unchanged.
        if (result)
            refresh();
        return result;
    }

    public boolean editStatement(boolean isCreate) {
        // The dialog is pre-filled with the current type and condition. isCreate and the read-only
        // flag are passed through to it.
        StatementDialog statementDialog = new StatementDialog(UMLPlugin.getActiveShell(), isCreate, isReadOnly());
        statementDialog.setCondition(getCondition());
        statementDialog.setType(getType());
        if (statementDialog.open() == Window.OK) {
            // State, type and condition must all be stored before onDisposing, because the label
            // is built from the type and condition fields.
            setState(EditModelState.EDITED);
            setType(statementDialog.getType());
            setCondition(statementDialog.getCondition());
            onDisposing();
            return true;
        }
        return false;
    }

    @Override
    public void edit() {
        editStatement(false);
    }

    /**
     * Updates the label text from the statement type and condition.
     */
    @Override
    public void onDisposing() {
        // NONE leaves the current label text as it is.
        if (type.equals(StatementType.NONE))
            return;
        // ELSE and DEFAULT take no condition, so the label is just the type's name.
        if (type.equals(StatementType.ELSE) || type.equals(StatementType.DEFAULT)) {
            setLabelText(type.getName());
        } else {
            // Builds the label from the type's string form. For CASE with condition 3 the result
            // is the type text followed by ":3". For other types with condition a>b it is the type
            // text followed by " (a>b)". A null condition gives ":" or " ()".
            StringBuffer sb = new StringBuffer();
            sb.append(type);
            if (type.equals(StatementType.CASE)) {
                sb.append(':');
            } else {
                sb.append(' ').append('(');
            }
            if (condition != null) {
                sb.append(condition);
            }
            if (!type.equals(StatementType.CASE)) {
                sb.append(')');
            }
            setLabelText(sb.toString());
        }
    }

    protected StatementWireImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.STATEMENT_WIRE_EDIT_MODEL;
    }

    public StatementType getType() {
        return type;
    }

    public void setType(StatementType newType) {
        StatementType oldType = type;
        // A null type is stored as NONE, so type is never null. onDisposing and eIsSet rely on
        // this.
        type = newType == null ? DEFAULT_TYPE : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 42, oldType, type));
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String newCondition) {
        String oldCondition = condition;
        condition = newCondition;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 43, oldCondition, condition));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 42:
            return getType();
        case 43:
            return getCondition();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 42:
            setType((StatementType) newValue);
            return;
        case 43:
            setCondition((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 42:
            setType(DEFAULT_TYPE);
            return;
        case 43:
            setCondition(DEFAULT_CONDITION);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 42:
            // Reference comparison is enough because StatementType values are compared against the
            // single NONE literal.
            return type != DEFAULT_TYPE;
        case 43:
            // DEFAULT_CONDITION is null, so the condition counts as set exactly when it is
            // non-null; an empty string counts as set.
            return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION.equals(condition);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy has no loaded values, so only the superclass text is printed.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (statement: ");
        result.append(type);
        result.append(", condition: ");
        result.append(condition);
        result.append(')');
        return result.toString();
    }

}
