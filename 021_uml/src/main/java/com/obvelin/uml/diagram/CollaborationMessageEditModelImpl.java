/*
 * Edit model for a message wire in a collaboration diagram. It holds condition, iteration,
 * argument and return-value strings and combines them with the inherited sequence and operation
 * name into the visible label. showEditDialog opens a MessageEditDialog; on OK it rebuilds the
 * label and marks the state EDITED, and promptForEdit then fires a model change. Reflective access
 * maps feature ids 45 to 48 onto the four strings, and those ids must match the ids the setters
 * use in their notifications.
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
import org.eclipse.ui.IWorkbench;

public class CollaborationMessageEditModelImpl extends WireEditModelImpl implements
		CollaborationMessageEditModel {

	/**
	 * All four defaults are empty strings, so eIsSet treats a field as set only when it differs
	 * from "".
	 */
	public static final String CONDITION_DEFAULT = "";

	public String condition = CONDITION_DEFAULT;

	public static final String ITERATION_DEFAULT = "";

	public String iteration = ITERATION_DEFAULT;

	public static final String ARGUMENT_DEFAULT = "";

	public String argument = ARGUMENT_DEFAULT;

	public static final String RETURN_DEFAULT = "";

	public String returnValue = RETURN_DEFAULT;

	public CollaborationMessageEditModelImpl() {
		super();
		// Every new message starts with manual routing.
		this.setRouter(RouterType.MANUAL_LITERAL);
	}

	/**
	 * Show message edit dialog
	 * 
	 * @param model node edit model
	 * @return true if pressed OK, otherwise false
	 */
	public boolean showEditDialog(GraphicalEditModel model) {
		// The inherited dialog logic runs first, before the check for an already edited message.
		super.showEditDialog(model);

		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();

		// This shortcut applies only when a model is passed; a null model always reaches the
		// dialog.
		if (null != model && getState().equals(EditModelState.EDITED)) {
			return true;
		}

		// The last argument tells the dialog whether a node model was supplied.
		MessageEditDialog dlg = new MessageEditDialog(wb.getActiveWorkbenchWindow().getShell(), this,
				null != model);
		dlg.setMessage(this);

		// Check if user pressed OK
		if (dlg.open() == 0) {
			// Build string
			buildLabelText();
			// The label is rebuilt before the state becomes EDITED, so a later call with a model
			// returns true at once with the label already current.
			setState(EditModelState.EDITED);
			return true;
		}
		// On cancel, neither the label nor the state changes.
		return false;
	}

	/**
	 * Show the edit dialog and refresh when it was confirmed
	 */
	public void promptForEdit() {
		// Passing null bypasses the EDITED shortcut, so the dialog always opens; listeners are
		// notified only when the user confirms.
		if (showEditDialog(null)) {
			fireModelChanged();
		}
	}

	/**
	 * Build visible label string
	 */
	public void buildLabelText() {
		// Parts are joined in a fixed order. Example: sequence "1", condition "x>0", iteration
		// "i", return "r", operation "foo" and argument "a" give "1 [x>0] *[i] : r := foo(a)".
		StringBuffer buffer = new StringBuffer();
		if (null != sequence && !sequence.equals("")) { //$NON-NLS-1$
			buffer.append(sequence).append(' ');
		}
		if (null != condition && !condition.equals("")) { //$NON-NLS-1$
			buffer.append('[').append(condition).append(']').append(' ');
		}
		if (null != iteration && !iteration.equals("")) { //$NON-NLS-1$
			buffer.append('*').append('[').append(iteration).append(']').append(' ');
		}
		// The ": " separator appears only when some prefix already exists and an operation name
		// follows.
		if (buffer.length() != 0 && null != operationName && !operationName.equals("")) { //$NON-NLS-1$
			buffer.append(':').append(' ');
		}
		if (null != returnValue && !returnValue.equals("")) { //$NON-NLS-1$
			buffer.append(returnValue).append(" := "); //$NON-NLS-1$
		}
		if (null != operationName && !operationName.equals("")) { //$NON-NLS-1$
			// With a "(" and an argument, the name is cut at the parenthesis so the argument
			// supplies the list: "foo(int)" plus "5" gives "foo(5)". With no "(" and no argument,
			// "()" is added: "foo" becomes "foo()". A "(" without an argument keeps the name
			// unchanged.
			int pos = operationName.indexOf('(');
			String operation = operationName;
			if (pos != -1) {
				// Valid argument usage
				if (null != argument && !argument.equals("")) { //$NON-NLS-1$
					operation = operation.substring(0, pos);
				}
			}
			if (pos == -1 && (null == argument || argument.equals(""))) { //$NON-NLS-1$
				operation = new StringBuffer(operation).append("()").toString(); //$NON-NLS-1$
			}
			buffer.append(operation);
		}
		// The argument is dropped when nothing precedes it, so an argument on its own yields an
		// empty label.
		if (null != argument && !argument.equals("") && buffer.length() != 0) { //$NON-NLS-1$
			buffer.append('(').append(argument).append(')');
		}
		setLabelText(buffer.toString());
	}

	/**
	 * Validate two node whether valid.
	 * <ul>
	 * <li>The source connection must be instance or actor</li>
	 * <li>The target connection, if any, must be an instance</li>
	 * </ul>
	 * 
	 * @param source source connection
	 * @param target target connection
	 * @return true if valid for two connection,otherwise false
	 */
	public boolean isValidMessageEnds(GraphicalEditModel source, GraphicalEditModel target) {
		// A null parameter falls back to the current end, so a caller can test one proposed end
		// against the existing other end.
		GraphicalEditModel editModelFrom = null == source ? getSourceModel() : source;
		GraphicalEditModel editModelTo = null == target ? getTargetModel() : target;

		boolean okSource = editModelFrom instanceof CollaborationInstanceEditModel
				|| editModelFrom instanceof CollaborationActorEditModel;
		// A null target passes, so a message with no target end is still accepted.
		boolean okTarget = editModelTo == null || editModelTo instanceof CollaborationInstanceEditModel;
		if (okSource && okTarget) {
			return true;
		}
		return false;
	}

	public void resetModel() {
		resetLabel();
		super.resetModel();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_MESSAGE_EDIT_MODEL;
	}

	public String getCondition() {
		return condition;
	}

	/**
	 * A SET notification with the old and new value is built only when listeners require one.
	 */
	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					45, oldCondition,
					condition));
	}

	public String getIteration() {
		return iteration;
	}

	public void setIteration(String newIteration) {
		String oldIteration = iteration;
		iteration = newIteration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					46, oldIteration,
					iteration));
	}

	public String getArgument() {
		return argument;
	}

	public void setArgument(String newArgument) {
		String oldArgument = argument;
		argument = newArgument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					47, oldArgument,
					argument));
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String newReturn) {
		String oldReturn = returnValue;
		returnValue = newReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					48, oldReturn,
					returnValue));
	}

	/**
	 * Ids other than 45 to 48 fall through to the inherited features.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 45:
			return getCondition();
		case 46:
			return getIteration();
		case 47:
			return getArgument();
		case 48:
			return getReturnValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 45:
			setCondition((String) newValue);
			return;
		case 46:
			setIteration((String) newValue);
			return;
		case 47:
			setArgument((String) newValue);
			return;
		case 48:
			setReturnValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset goes through the setters and back to "", so it also notifies listeners.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 45:
			setCondition(CONDITION_DEFAULT);
			return;
		case 46:
			setIteration(ITERATION_DEFAULT);
			return;
		case 47:
			setArgument(ARGUMENT_DEFAULT);
			return;
		case 48:
			setReturnValue(RETURN_DEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Because each default is non-null, only the equals branch runs, and a null value counts as
	 * set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 45:
			return CONDITION_DEFAULT == null ? condition != null : !CONDITION_DEFAULT
					.equals(condition);
		case 46:
			return ITERATION_DEFAULT == null ? iteration != null : !ITERATION_DEFAULT
					.equals(iteration);
		case 47:
			return ARGUMENT_DEFAULT == null ? argument != null : !ARGUMENT_DEFAULT
					.equals(argument);
		case 48:
			return RETURN_DEFAULT == null ? returnValue != null : !RETURN_DEFAULT
					.equals(returnValue);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the inherited form without the message fields.
	 */
	public String toString() {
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
