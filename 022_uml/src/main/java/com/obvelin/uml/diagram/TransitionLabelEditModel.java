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
 * Transition wire whose name is built from event, argument, condition and action. Feature IDs 42
 * to 45 map to these four fields in that order.
 */
public class TransitionLabelEditModel extends WireEditModelImpl implements TransitionEditModel {

    /**
     * The default value of the '{@link #getEvent() <em>Event</em>}' attribute.
     * @see #getEvent()
     */
    public static final String EVENT_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEvent() <em>Event</em>}' attribute.
     * @see #getEvent()
     */
    public String eventName = EVENT_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getGuard() <em>Guard</em>}' attribute.
     * @see #getGuard()
     */
    public static final String EVENT_ARGUMENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGuard() <em>Guard</em>}' attribute.
     * @see #getGuard()
     */
    public String eventArgument = EVENT_ARGUMENT_EDEFAULT;

    /**
     * The default value of the '{@link #getAction() <em>Condition</em>}' attribute.
     * @see #getAction()
     */
    public static final String CONDITION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAction() <em>Condition</em>}' attribute.
     * @see #getAction()
     */
    public String condition = CONDITION_EDEFAULT;

    /**
     * The default value of the '{@link #getTrigger() <em>Trigger</em>}' attribute.
     * @see #getTrigger()
     */
    public static final String ACTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTrigger() <em>Trigger</em>}' attribute.
     * @see #getTrigger()
     */
    public String action = ACTION_EDEFAULT;

    /**
     * Tests if this connection between two end points is allowed.
     */
    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
        super.canConnect(source, target);
        // A null end falls back to the current model on that side, so one end can be checked on
        // its own during reconnect.
        if (source == null) {
            source = sourceModel;
        }
        // A source that is still null counts as valid.
        boolean sourceValid = source == null;
        if (!sourceValid) {
            // The source must be a state item other than an end, activity instance or partition.
            if ((source instanceof StateItemEditModel) && !(source instanceof EndEditModel)
                && !(source instanceof ActivityInstanceEditModel)
                && !(source instanceof PartitionEditModel)) {
                sourceValid = true;
            }
        }
        // A start item may have no outgoing transition other than this one.
        if (source instanceof StartEditModel) {
            for (Iterator iter = source.getOutWires().iterator(); iter.hasNext();) {
                WireEditModel wire = (WireEditModel)iter.next();
                if (wire != this && wire instanceof TransitionEditModel) {
                    return false;
                }
            }
        }

        if (target == null) {
            target = this.targetModel;
        }
        boolean targetValid = target == null;
        if (!targetValid) {
            // The target must be a state item other than a start, activity instance or partition.
            if ((target instanceof StateItemEditModel) && !(target instanceof StartEditModel)
                && !(target instanceof ActivityInstanceEditModel)
                && !(target instanceof PartitionEditModel)) {
                targetValid = true;
            }
        }
        return targetValid && sourceValid;
    }

    @Override
    public void reconnect() {
        refreshSelfLoop();
        super.reconnect();
    }

    /**
     * Builds the displayed name from event, argument, condition and action.
     */
    @Override
    public void beforeRefresh() {
        // Without an event the name is left as it is, even when the other parts are set.
        if (eventName == null) {
            return;
        }
        // Empty parts are skipped like null ones. For example event "e", argument "x", condition
        // "c" and action "a" give "e(x) [c] / a".
        StringBuffer buffer = new StringBuffer(eventName);
        if (eventArgument != null && !eventArgument.equals("")) {
            buffer.append('(').append(eventArgument).append(')');
        }
        if (condition != null && !condition.equals("")) {
            buffer.append(' ').append('[').append(condition).append(']');
        }
        if (action != null && !action.equals("")) {
            buffer.append(' ').append('/').append(' ').append(action);
        }
        setName(buffer.toString());
    }

    /**
     *
     * @return EditmodelPackage.Literals.TRANSITION_EDIT_MODEL
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.TRANSITION_EDIT_MODEL;
    }

    /**
     * Returns the event name.
     *
     * @return the value of the '<em>Event</em>' attribute.
     * @see #setEvent(String)
     */
    public String getEvent() {
        return eventName;
    }

    /**
     * Sets the event name.
     *
     * @param newEvent the new value of the '<em>Event</em>' attribute.
     * @see #getEvent()
     */
    public void setEvent(String newEvent) {
        String oldEvent = eventName;
        eventName = newEvent;
        if (eNotificationRequired()) {
            // Feature ID 42 must match the cases in eGet, eSet, eUnset and eIsSet.
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                42,
                oldEvent,
                eventName));
        }
    }

    /**
     * Returns the event argument.
     *
     * @return the value of the '<em>Guard</em>' attribute.
     * @see #setGuard(String)
     */
    public String getGuard() {
        return eventArgument;
    }

    /**
     * Sets the event argument.
     *
     * @param newGuard the new value of the '<em>Guard</em>' attribute.
     * @see #getGuard()
     */
    public void setGuard(String newGuard) {
        String oldGuard = eventArgument;
        eventArgument = newGuard;
        if (eNotificationRequired()) {
            // Feature ID 43 belongs to eventArgument.
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                43,
                oldGuard,
                eventArgument));
        }
    }

    /**
     * Returns the condition.
     *
     * @return the value of the '<em>Condition</em>' attribute.
     * @see #setAction(String)
     */
    public String getAction() {
        return condition;
    }

    /**
     * Sets the condition.
     *
     * @param newAction the new value of the '<em>Condition</em>' attribute.
     * @see #getAction()
     */
    public void setAction(String newAction) {
        String oldAction = condition;
        condition = newAction;
        if (eNotificationRequired()) {
            // This setter writes condition under feature ID 44.
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                44,
                oldAction,
                condition));
        }
    }

    /**
     * Returns the action.
     *
     * @return the value of the '<em>Trigger</em>' attribute.
     * @see #setTrigger(String)
     */
    public String getTrigger() {
        return action;
    }

    /**
     * Sets the action.
     *
     * @param newTrigger the new value of the '<em>Trigger</em>' attribute.
     * @see #getTrigger()
     */
    public void setTrigger(String newTrigger) {
        String oldTrigger = action;
        action = newTrigger;
        if (eNotificationRequired()) {
            // Feature ID 45 belongs to action.
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                45,
                oldTrigger,
                action));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // IDs other than 42 to 45 are passed to the superclass.
        switch (featureID) {
            case 42 :
                return getEvent();
            case 43 :
                return getGuard();
            case 44 :
                return getAction();
            case 45 :
                return getTrigger();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 42 :
                // A value that is not a String throws ClassCastException.
                setEvent((String)newValue);
                return;
            case 43 :
                setGuard((String)newValue);
                return;
            case 44 :
                setAction((String)newValue);
                return;
            case 45 :
                setTrigger((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 42 :
                // Unset goes through the setters, so it still sends change notifications.
                setEvent(EVENT_NAME_EDEFAULT);
                return;
            case 43 :
                setGuard(EVENT_ARGUMENT_EDEFAULT);
                return;
            case 44 :
                setAction(CONDITION_EDEFAULT);
                return;
            case 45 :
                setTrigger(ACTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 42 :
                // All defaults are null, so a field counts as set when it is non-null. An empty
                // string counts as set.
                return EVENT_NAME_EDEFAULT == null
                    ? eventName != null
                    : !EVENT_NAME_EDEFAULT.equals(eventName);
            case 43 :
                return EVENT_ARGUMENT_EDEFAULT == null
                    ? eventArgument != null
                    : !EVENT_ARGUMENT_EDEFAULT.equals(eventArgument);
            case 44 :
                return CONDITION_EDEFAULT == null
                    ? condition != null
                    : !CONDITION_EDEFAULT.equals(condition);
            case 45 :
                return ACTION_EDEFAULT == null
                    ? action != null
                    : !ACTION_EDEFAULT.equals(action);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without the four fields.
        if (eIsProxy()) {
            return super.toString();
        }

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
