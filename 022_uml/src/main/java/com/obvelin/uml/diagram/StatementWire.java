/*
 * Wire edit model carrying a statement type (never null, none by default) and an optional
 * condition, exposed to EMF reflection as features 42 and 43. beforeRefresh derives the wire's
 * name from these two values. Both are edited through a StatementDialog, which isTargetAllowed
 * also opens for a wire not yet in the CREATED state.
 */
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

public class StatementWire extends WireEditModelImpl implements StatementWireEditModel {

	public static final StatementType DEFAULT_TYPE = StatementType.none;
	public StatementType statementType = DEFAULT_TYPE;

	@Override
	public boolean isTargetAllowed(GraphicalEditModel target) {
		super.isTargetAllowed(target);
		// A wire already marked CREATED is accepted without a dialog; otherwise it is accepted and
		// enabled only if the dialog is confirmed.
		if (getState().equals(EditModelState.CREATED)) {
			return true;
		}
		boolean okay = editStatement(true);
		if (okay)
			enable();
		return okay;
	}

	public boolean editStatement(boolean openDialog) {
		StatementDialog dialog = new StatementDialog(UMLPlugin
				.getActiveShell(), openDialog, isLocked());
		dialog.setStatementName(getCondition());
		dialog.setStatementType(getStatementType());
		if (dialog.open() == Window.OK) {
			setState(EditModelState.CREATED);
			setStatementType(dialog.getStatementType());
			setCondition(dialog.getStatementName());
			// This call comes after both setters because it builds the name from the new field
			// values.
			beforeRefresh();
			return true;
		}
		return false;
	}

	@Override
	public void edit() {
		editStatement(false);
	}

	@Override
	public void beforeRefresh() {
		// Examples: none leaves the name as it is, and the default-case and else types use the
		// type's own name. caseStatement with condition "1" gives the type's string followed by
		// ":1", and any other type with condition "x > 0" gives the type's string followed by " (x
		// > 0)". A null condition adds nothing between the separators.
		if (statementType.equals(StatementType.none))
			return;
		if (statementType.equals(StatementType.defaultCaseStatement) || statementType.equals(StatementType.elseStatement)) {
			setName(statementType.getName());
		} else {
			StringBuffer text = new StringBuffer();
			text.append(statementType);
			if (statementType.equals(StatementType.caseStatement))
				text.append(':');
			else
				text.append(' ').append('(');
			if (condition != null) {
				text.append(condition);
			}
			if (!statementType.equals(StatementType.caseStatement)) {
				text.append(')');
			}
			setName(text.toString());
		}
	}

	public static final String DEFAULT_CONDITION = null;
	public String condition = DEFAULT_CONDITION;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATEMENT_WIRE_EDIT_MODEL;
	}

	public StatementType getStatementType() {
		return statementType;
	}

	public void setStatementType(StatementType newStatementType) {
		StatementType oldStatementType = statementType;
		// Null is replaced by DEFAULT_TYPE so statementType stays non-null, which beforeRefresh
		// relies on when it calls equals on the field.
		statementType = newStatementType == null ? DEFAULT_TYPE : newStatementType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldStatementType, statementType));
		}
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
			case 42 :
				return getStatementType();
			case 43 :
				return getCondition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 42 :
				setStatementType((StatementType) newValue);
				return;
			case 43 :
				setCondition((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 42 :
				setStatementType(DEFAULT_TYPE);
				return;
			case 43 :
				setCondition(DEFAULT_CONDITION);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 42 :
				// The types are compared by reference, so this is true for any type other than the
				// DEFAULT_TYPE instance.
				return statementType != DEFAULT_TYPE;
			case 43 :
				// Because the default is null, this is true exactly when a condition is set.
				return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION.equals(condition);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statement: ");
		result.append(statementType);
		result.append(", condition: ");
		result.append(condition);
		result.append(')');
		return result.toString();
	}

}
