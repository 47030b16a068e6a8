/*
 * Holds the editable parts of a collaboration message (condition, iteration, argument and return
 * value) and builds the connection's label from them plus the inherited sequence number and
 * method. Editing runs through a dialog opened from isTargetAllowed; on OK, beforeRefresh rebuilds
 * the label and the state becomes CREATED. The four strings are EMF features: their setters fire
 * SET notifications, and the reflective eGet, eSet, eUnset and eIsSet switches must all use the
 * same feature IDs 45 to 48.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;

public class MessageSignature extends AbstractMessageEditModelImpl implements
		CollaborationMessageEditModel {
	/**
	 * The default value of the message condition.
	 */
	public static final String DEFAULT_CONDITION = "";

	/**
	 * The current message condition.
	 */
	public String condition = DEFAULT_CONDITION;
	/**
	 * The default value of the message iteration.
	 */
	public static final String DEFAULT_ITERATION = "";

	/**
	 * The current message iteration.
	 */
	public String iteration = DEFAULT_ITERATION;
	/**
	 * The default value of the message argument.
	 */
	public static final String DEFAULT_ARGUMENT = "";

	/**
	 * The current message argument.
	 */
	public String argument = DEFAULT_ARGUMENT;
	/**
	 * The default value of the message return value.
	 */
	public static final String DEFAULT_RETURN_VALUE = "";

	/**
	 * The current message return value.
	 */
	public String returnValue = DEFAULT_RETURN_VALUE;

	/**
	 * Each new message starts with the MANUAL_LITERAL router type.
	 */
	public MessageSignature() {
		setRouterType(RouterType.MANUAL_LITERAL);
	}

	@Override
	public boolean isTargetAllowed(GraphicalEditModel target) {
		// The base result is ignored; only the checks below decide the return value.
		super.isTargetAllowed(target);
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// A message already in CREATED state with a real target is accepted without asking again.
		// A null target always leads to the dialog.
		if (target != null && getState().equals(EditModelState.CREATED)) {
			return true;
		}
		// The third argument tells the dialog whether a target is present. Cancelling leaves the
		// label and state unchanged and returns false.
		CollaborationMessageDialog dialog = new CollaborationMessageDialog(
				workbench.getActiveWorkbenchWindow().getShell(), this, target != null);
		dialog.setModel(this);
		if (dialog.open() == Dialog.OK) {
			beforeRefresh();
			setState(EditModelState.CREATED);
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void edit() {
		// Passing null skips the CREATED shortcut, so the dialog always opens, and unlock runs
		// only when the user confirms.
		if (isTargetAllowed(null)) {
			unlock();
		}
	}

	@Override
	public void beforeRefresh() {
		// Example: sequence "1", condition "x>0", return value "r", method "foo" and argument "a"
		// give "1 [x>0] : r := foo(a)".
		StringBuffer buffer = new StringBuffer();
		if (associatedSequenceNumber != null
				&& !associatedSequenceNumber.equals("")) {
			buffer.append(associatedSequenceNumber).append(' ');
		}
		if (condition != null && !condition.equals("")) {
			buffer.append('[').append(condition).append(']').append(' ');
		}

		if (iteration != null && !iteration.equals("")) {
			buffer.append('*').append('[').append(iteration).append(']')
					.append(' ');
		}

		// The colon is added only when something comes before it and a method follows.
		if (buffer.length() != 0 && associatedMethod != null
				&& !associatedMethod.equals("")) {
			buffer.append(':').append(' ');
		}

		if (returnValue != null && !returnValue.equals("")) {
			buffer.append(returnValue).append(" := ");
		}

		if (associatedMethod != null && !associatedMethod.equals("")) {
			// If the method text already has '(' and an argument is given, its parameter list is
			// cut off, so "bar(int)" with argument "5" becomes "bar(5)". With no '(' and no
			// argument, "()" is appended; otherwise the text is kept as written.
			int index = associatedMethod.indexOf('(');
			String method = associatedMethod;
			if (index != -1 && argument != null && !argument.equals("")) {
				method = method.substring(0, index);
			}
			if (index == -1 && (argument == null || argument.equals(""))) {
				method = method + "()";
			}
			buffer.append(method);
		}

		// The argument is appended whenever the buffer is not empty, even without a method:
		// condition "c" and argument "a" give "[c] (a)".
		if (argument != null && !argument.equals("") && buffer.length() != 0) {
			buffer.append('(').append(argument).append(')');
		}

		setLabel(buffer.toString());
	}

	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		// Null arguments fall back to the connection's current ends, so callers can check just one
		// end.
		if (source == null) {
			source = getSource();
		}
		if (target == null) {
			target = getTarget();
		}
		boolean isSourceValid = source instanceof CollaborationInstanceEditModel
				|| source instanceof CollaborationActorEditModel;
		// A missing target counts as valid, so a message with only a source passes.
		boolean isTargetValid = target == null
				|| target instanceof CollaborationInstanceEditModel;
		return isSourceValid && isTargetValid;
	}

	@Override
	public void deactivateTree() {
		// The message is detached before the base deactivation runs.
		detach();
		super.deactivateTree();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_MESSAGE_EDIT_MODEL;
	}

	public String getSignature2() {
		return condition;
	}

	/**
	 * Writes the condition field and sends a SET notification for feature 45 carrying the old and
	 * new values.
	 */
	public void setSignature2(String newSignature) {
		String oldCondition = condition;
		condition = newSignature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					45,
					oldCondition, condition));
	}

	public String getGuard() {
		return iteration;
	}

	/**
	 * Writes the iteration field and notifies feature 46.
	 */
	public void setGuard(String newGuard) {
		String oldIteration = iteration;
		iteration = newGuard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					46,
					oldIteration, iteration));
	}

	public String getArguments2() {
		return argument;
	}

	/**
	 * Writes the argument field and notifies feature 47.
	 */
	public void setArguments2(String newArguments) {
		String oldArgument = argument;
		argument = newArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					47,
					oldArgument, argument));
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String newReturnValue) {
		String oldReturnValue = returnValue;
		returnValue = newReturnValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					48,
					oldReturnValue, returnValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Any feature ID not handled here goes to the base class.
		switch (featureID) {
		case 45:
			return getSignature2();
		case 46:
			return getGuard();
		case 47:
			return getArguments2();
		case 48:
			return getReturnValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 45:
			setSignature2((String) newValue);
			return;
		case 46:
			setGuard((String) newValue);
			return;
		case 47:
			setArguments2((String) newValue);
			return;
		case 48:
			setReturnValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters to restore the empty-string defaults, so listeners
		// are notified.
		switch (featureID) {
		case 45:
			setSignature2(DEFAULT_CONDITION);
			return;
		case 46:
			setGuard(DEFAULT_ITERATION);
			return;
		case 47:
			setArguments2(DEFAULT_ARGUMENT);
			return;
		case 48:
			setReturnValue(DEFAULT_RETURN_VALUE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Because every default is "", a feature counts as set whenever its value is not the empty
		// string; a null value also counts as set.
		switch (featureID) {
		case 45:
			return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION
					.equals(condition);
		case 46:
			return DEFAULT_ITERATION == null ? iteration != null : !DEFAULT_ITERATION
					.equals(iteration);
		case 47:
			return DEFAULT_ARGUMENT == null ? argument != null : !DEFAULT_ARGUMENT
					.equals(argument);
		case 48:
			return DEFAULT_RETURN_VALUE == null ? returnValue != null
					: !DEFAULT_RETURN_VALUE.equals(returnValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text, without the four message fields.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(condition);
		result.append(", iteration: ");
		result.append(iteration);
		result.append(", argument: ");
		result.append(argument);
		result.append(", return: ");
		result.append(returnValue);
		result.append(')');
		return result.toString();
	}

}
