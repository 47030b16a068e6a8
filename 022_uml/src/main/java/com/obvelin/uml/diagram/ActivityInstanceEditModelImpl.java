package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Activity Instance Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link #isActive <em>Active</em>}</li>
 * <li>{@link #isMultiInstance <em>Multi Instance</em>}</li>
 * <li>{@link #getDescription <em>State Name</em>}</li>
 * </ul>
 */
public class ActivityInstanceEditModelImpl extends EditModelImpl implements ActivityInstanceEditModel {

    /**
     * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
     * 
     * @see #isActive()
     */
    public static final boolean DEFAULT_ACTIVE = false;

    /**
     * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
     * 
     * @see #isActive()
     */
    public boolean active = DEFAULT_ACTIVE;

    /**
     * The default value of the '{@link #isMultiInstance() <em>Multi Instance</em>}' attribute.
     * 
     * @see #isMultiInstance()
     */
    public static final boolean DEFAULT_MULTI_INSTANCE = false;

    /**
     * The cached value of the '{@link #isMultiInstance() <em>Multi Instance</em>}' attribute.
     * 
     * @see #isMultiInstance()
     */
    public boolean multiInstance = DEFAULT_MULTI_INSTANCE;

    /**
     * The default value of the '{@link #getDescription() <em>State Name</em>}' attribute.
     * 
     * @see #getDescription()
     */
    public static final String DEFAULT_STATE_NAME = null;

    /**
     * The cached value of the '{@link #getDescription() <em>State Name</em>}' attribute.
     * 
     * @see #getDescription()
     */
    public String stateName = DEFAULT_STATE_NAME;

    /**
     * The name written by {@link #setName}, read while there is no element.
     */
    public String name;

    /**
     * element must implement Labeled, or the cast throws. Without an element the name last set
     * is returned, or an empty one.
     */
    public String getName() {
        if (delegate != null) {
            return ((Labeled) delegate).getLabel();
        }
        return name != null ? name : "";//$NON-NLS-1$
    }

    public void setName(String newName) {
        name = newName;
    }

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.ACTIVITY_INSTANCE_EDIT_MODEL;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * IDs 32, 33 and 34 in these notifications must match the cases in eGet, eSet, eUnset and
     * eIsSet.
     */
    public void setActive(boolean newActive) {
        boolean oldActive = active;
        active = newActive;
        // The notification object is only built when something is listening.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldActive, active));
    }

    /**
     * Returns multiInstance, the Multi Instance attribute.
     */
    public boolean isMultiInstance() {
        return multiInstance;
    }

    /**
     * Writes multiInstance and notifies with feature 33.
     */
    public void setMultiInstance(boolean newMultiInstance) {
        boolean oldMultiInstance = multiInstance;
        multiInstance = newMultiInstance;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMultiInstance, multiInstance));
    }

    /**
     * Returns stateName, the State Name attribute.
     */
    public String getDescription() {
        return stateName;
    }

    /**
     * Writes stateName and notifies with feature 34.
     */
    public void setStateName(String newStateName) {
        String oldStateName = stateName;
        stateName = newStateName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 34, oldStateName, stateName));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // IDs 32 to 34 are this class's own features; all others go to the superclass.
        switch (featureID) {
        case 32:
            return isActive() ? Boolean.TRUE : Boolean.FALSE;
        case 33:
            return isMultiInstance() ? Boolean.TRUE : Boolean.FALSE;
        case 34:
            return getDescription();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 32:
            // For 32 and 33 newValue must be a Boolean. Null throws NullPointerException, and any
            // other type throws ClassCastException.
            setActive(((Boolean) newValue).booleanValue());
            return;
        case 33:
            setMultiInstance(((Boolean) newValue).booleanValue());
            return;
        case 34:
            setStateName((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Defaults are restored through the setters, so listeners are told about the change.
        switch (featureID) {
        case 32:
            setActive(DEFAULT_ACTIVE);
            return;
        case 33:
            setMultiInstance(DEFAULT_MULTI_INSTANCE);
            return;
        case 34:
            setStateName(DEFAULT_STATE_NAME);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 32:
            return active != DEFAULT_ACTIVE;
        case 33:
            return multiInstance != DEFAULT_MULTI_INSTANCE;
        case 34:
            // The default state name is null, so the value counts as set whenever stateName is
            // non-null.
            return DEFAULT_STATE_NAME == null ? stateName != null : !DEFAULT_STATE_NAME.equals(stateName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the base representation, without the attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (actif: ");//$NON-NLS-1$
        result.append(active);
        result.append(", multiInstance: ");//$NON-NLS-1$
        result.append(multiInstance);
        result.append(", stateName: ");//$NON-NLS-1$
        result.append(stateName);
        result.append(')');
        return result.toString();
    }

} //ActivityInstanceEditModelImpl
