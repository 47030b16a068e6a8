package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Edit model of a state transition, holding its event name, event argument,
 * condition and action.
 */
public class TransitionLabel extends WireEditModelImpl2 implements TransitionEditModel {

	/**
	 * The default value of the event name attribute.
	 */
	public static final String EVENT_NAME_DEFAULT = null;

	/**
	 * The cached value of the event name attribute.
	 */
	public String eventName = EVENT_NAME_DEFAULT;

	/**
	 * The default value of the event argument attribute.
	 */
	public static final String EVENT_ARGUMENT_DEFAULT = null;

	/**
	 * The cached value of the event argument attribute.
	 */
	public String eventArgument = EVENT_ARGUMENT_DEFAULT;

	/**
	 * The default value of the condition attribute.
	 */
	public static final String CONDITION_DEFAULT = null;

	/**
	 * The cached value of the condition attribute.
	 */
	public String condition = CONDITION_DEFAULT;

	/**
	 * The default value of the action attribute.
	 */
	public static final String ACTION_DEFAULT = null;

	/**
	 * The cached value of the action attribute.
	 */
	public String action = ACTION_DEFAULT;

	/**
	 * Checks whether a transition may connect the given source and target.
	 * Missing ends are taken from the current connection.
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		super.canConnect(source, target);
		if (source == null) {
			source = sourceModel;
		}
		// A null source passes; otherwise it must be a state item that is not an end, activity
		// instance or partition.
		boolean sourceOK = source == null || (source instanceof StateItemEditModel && !(source instanceof EndEditModel) && !(source instanceof ActivityInstanceEditModel) && !(source instanceof PartitionEditModel));
		// a start node may carry only one transition
		if (source instanceof StartEditModel) {
			// Only transitions other than this one count, so reconnecting this transition to the
			// same start node still passes.
			for (Iterator i = source.getWires().iterator(); i.hasNext();) {
				WireEditModel wire = (WireEditModel) i.next();
				if (wire != this && wire instanceof TransitionEditModel) {
					return false;
				}
			}
		}
		if (target == null) {
			target = targetModel;
		}
		// A null target passes; otherwise it must be a state item that is not a start, activity
		// instance or partition.
		boolean targetOK = target == null || (target instanceof StateItemEditModel && !(target instanceof StartEditModel) && !(target instanceof ActivityInstanceEditModel) && !(target instanceof PartitionEditModel));
		if (targetOK && sourceOK) {
			return true;
		}
		return false;
	}


	public void resetConnection() {
		adjustRouting();
		super.resetConnection();
	}


	/**
	 * Rebuilds the label text from event name, argument, condition and action.
	 */
	public void resetState() {
		// Without an event name the label text is left unchanged, even if argument, condition or
		// action are set.
		if (eventName == null) return;
		// Example: name "open", argument "x", condition "ready", action "go" gives "open(x)
		// [ready] / go". Null or empty parts and their brackets are left out.
		StringBuffer label = new StringBuffer(eventName);
		if (eventArgument != null && !eventArgument.equals("")) {
			label.append('(').append(eventArgument).append(')');
		}
		if (condition != null && !condition.equals("")) {
			label.append(' ').append('[').append(condition).append(']');
		}
		if (action != null && !action.equals("")) {
			label.append(' ').append('/').append(' ').append(action);
		}
		setLabelText(label.toString());
	}


	public EClass eStaticClass() {
		return EditmodelPackage.Literals.TRANSITION_EDIT_MODEL;
	}

	/**
	 * @return the value of the event name attribute.
	 */
	public String getEventName() {
		return eventName;
	}


	/**
	 * Sets the value of the event name attribute.
	 */
	public void setEventName(String newEventName) {
		// The old value is kept so the notification carries both old and new value; listeners are
		// notified only when eNotificationRequired says so.
		String oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					42, oldEventName, eventName));
	}


	/**
	 * @return the value of the event argument attribute.
	 */
	public String getEventArgument() {
		return eventArgument;
	}


	/**
	 * Sets the value of the event argument attribute.
	 */
	public void setEventArgument(String newEventArgument) {
		String oldEventArgument = eventArgument;
		eventArgument = newEventArgument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					43, oldEventArgument, eventArgument));
	}


	/**
	 * @return the value of the condition attribute.
	 */
	public String getCondition() {
		return condition;
	}


	/**
	 * Sets the value of the condition attribute.
	 */
	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					44, oldCondition, condition));
	}


	/**
	 * @return the value of the action attribute.
	 */
	public String getAction() {
		return action;
	}


	/**
	 * Sets the value of the action attribute.
	 */
	public void setAction(String newAction) {
		String oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					45, oldAction, action));
	}


	/**
	 * Feature IDs 42 to 45 stand for event name, argument, condition and action, the same IDs the
	 * setters notify with; any other ID goes to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 42 :
				return getEventName();
			case 43 :
				return getEventArgument();
			case 44 :
				return getCondition();
			case 45 :
				return getAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	/**
	 * The new value must be a String or null for IDs 42 to 45, or the cast throws.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 42 :
				setEventName((String) newValue);
				return;
			case 43 :
				setEventArgument((String) newValue);
				return;
			case 44 :
				setCondition((String) newValue);
				return;
			case 45 :
				setAction((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	/**
	 * Unsetting goes through the setters, so listeners see the change back to the null default.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 42 :
				setEventName(EVENT_NAME_DEFAULT);
				return;
			case 43 :
				setEventArgument(EVENT_ARGUMENT_DEFAULT);
				return;
			case 44 :
				setCondition(CONDITION_DEFAULT);
				return;
			case 45 :
				setAction(ACTION_DEFAULT);
				return;
		}
		super.eUnset(featureID);
	}


	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 42 :
				// With null defaults, "set" means non-null, so an empty string counts as set.
				return EVENT_NAME_DEFAULT == null ? eventName != null: !EVENT_NAME_DEFAULT.equals(eventName);
			case 43 :
				return EVENT_ARGUMENT_DEFAULT == null ? eventArgument != null
						: !EVENT_ARGUMENT_DEFAULT.equals(eventArgument);
			case 44 :
				return CONDITION_DEFAULT == null ? condition != null: !CONDITION_DEFAULT.equals(condition);
			case 45 :
				return ACTION_DEFAULT == null ? action != null: !ACTION_DEFAULT.equals(action);
		}
		return super.eIsSet(featureID);
	}


	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventName: ");
		result.append(eventName);
		result.append(", eventArgument: ");
		result.append(eventArgument);
		result.append(", condition: ");
		result.append(condition);
		result.append(", action: ");
		result.append(action);
		result.append(')');
		return result.toString();
	}

}
