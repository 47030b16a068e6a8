package com.obvelin.uml.diagram;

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

public class StatementWire extends WireEditModelImpl2 implements StatementWireEditModel{

	/**
	 * A configured wire connects without asking. Otherwise the dialog decides, and cancelling
	 * refuses the connection and leaves the state unchanged.
	 */
	public boolean isConnectableTo(GraphicalEditModel em) {
		super.isConnectableTo(em);		
		if (getState().equals(EditModelState.CONFIGURED)) {
			return true;
		}
		
		boolean open = showEditDialog(true);
		if (open) {
			applyChanges();
		}
		return open;
	}

	public boolean showEditDialog(boolean create) {
		// The dialog opens read-only when this model is not editable.
		StatementDialog wizard = new StatementDialog(UMLPlugin.getShell(), create, !isEditable());	
		wizard.setCondition(getCondition());
		wizard.setStatement(getStatement());
		
		if (wizard.open() == Window.OK) {			
			// State, statement and condition are all set before resetState, so the label is built
			// from the new values.
			setState(EditModelState.CONFIGURED);			
			setStatement(wizard.getStatement());
			setCondition(wizard.getCondition());				
			resetState();			
			return true;
		} 
		return false;		
	}	
	
	public void openEditDialog() {
		showEditDialog(false);
	}
	
	/**
	 * Leaves the label unchanged for NONE and uses the plain name for ELSE and DEFAULT. Otherwise,
	 * for a statement text S and condition c, the label is "S (c)", or "S:c" for CASE. A null
	 * condition gives "S ()".
	 */
	public void resetState() {
		if (statement.equals(StatementType.NONE)) {
			return;
		} 
		if (statement.equals(StatementType.ELSE) || statement.equals(StatementType.DEFAULT)) {
			setLabelText(statement.getName());
			return;
		} 
		StringBuffer nameBuff = new StringBuffer();
		nameBuff.append(statement);
		if (statement.equals(StatementType.CASE)) {
			nameBuff.append(':');
		} else {
			nameBuff.append(' ').append('(');
		}
		if(condition != null) {
			nameBuff.append(condition);
		}
		if (!statement.equals(StatementType.CASE)) {
			nameBuff.append(')');
		}
		setLabelText(nameBuff.toString());
	}
	
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATEMENT_WIRE_EDIT_MODEL;
	}

	/** The default value of the statement attribute.
	 * @see #getStatement()
	 */
	public static final StatementType DEFAULT_STATEMENT = StatementType.NONE;

	/** The cached value of the statement attribute.
	 * @see #getStatement()
	 */
	public StatementType statement = DEFAULT_STATEMENT;

	/** The default value of the condition attribute.
	 * @see #getCondition()
	 */
	public static final String DEFAULT_CONDITION = null;

	/** The cached value of the condition attribute.
	 * @see #getCondition()
	 */
	public String condition = DEFAULT_CONDITION;

	/**
	 * @return the value of the statement attribute.
	 * @see #setStatement(StatementType)
	 */
	public StatementType getStatement() {
		return statement;
	}

	/** Sets the value of the statement attribute; <code>null</code> restores the default.
	 * @param newStatement the new value of the statement attribute.
	 * @see #getStatement()
	 */
	public void setStatement(StatementType newStatement) {
		StatementType oldStatement = statement;
		// Null is mapped to NONE, so statement is never null and resetState can call equals on it.
		statement = newStatement == null ? DEFAULT_STATEMENT : newStatement;
		// The feature id 42 must match the cases in eIsSet, eGet, eSet and eUnset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldStatement, statement));
	}

	/**
	 * @return the value of the condition attribute.
	 * @see #setCondition(String)
	 */
	public String getCondition() {
		return condition;
	}

	/** Sets the value of the condition attribute.
	 * @param newCondition the new value of the condition attribute.
	 * @see #getCondition()
	 */
	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldCondition, condition));
	}

	/**
	 * @return <code>true</code> if the specified feature is set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 42:
				// The statement counts as set whenever it differs from NONE.
				return statement != DEFAULT_STATEMENT;
			case 43:
				// The default is null, so any non-null condition counts as set.
				return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION.equals(condition);
		}
		return super.eIsSet(featureID);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 42:
				return getStatement();
			case 43:
				return getCondition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 42:
				setStatement((StatementType)newValue);
				return;
			case 43:
				setCondition((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 42:
				setStatement(DEFAULT_STATEMENT);
				return;
			case 43:
				setCondition(DEFAULT_CONDITION);
				return;
		}
		super.eUnset(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statement: ");
		result.append(statement);
		result.append(", condition: ");
		result.append(condition);
		result.append(')');
		return result.toString();
	}

}
