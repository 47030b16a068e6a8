/*
 * EMF model object for a fork/join node with two attributes. A string stored in condition is
 * exposed as getLabel2/setLabel2 under feature id 32, and a boolean stored in vertical is exposed
 * as isHorizontal/setHorizontal under feature id 33. The reflective eGet, eSet, eUnset and eIsSet
 * switch on those ids and pass any other id on to EditModelImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Fork Join Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obvelin.uml.diagram.ForkJoinEditModelImpl#getLabel2 <em>Condition</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.ForkJoinEditModelImpl#isHorizontal <em>Vertical</em>}</li>
 * </ul>
 * </p>
 */
public class ForkJoinEditModelImpl extends EditModelImpl implements ForkJoinEditModel {
    /**
     * The default value of the '{@link #getLabel2() <em>Condition</em>}' attribute.
     * @see #getLabel2()
     */
    public static final String CONDITION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getLabel2() <em>Condition</em>}' attribute.
     * @see #getLabel2()
     */
    public String condition = CONDITION_EDEFAULT;

    /**
     * The default value of the '{@link #isHorizontal() <em>Vertical</em>}' attribute.
     * @see #isHorizontal()
     */
    public static final boolean VERTICAL_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isHorizontal() <em>Vertical</em>}' attribute.
     * @see #isHorizontal()
     */
    public boolean vertical = VERTICAL_EDEFAULT;

    /**
     * Returns the fork/join EClass literal from EditmodelPackage, which reflective EMF code uses
     * to describe this object.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.FORK_JOIN_EDIT_MODEL;
    }

    public String getLabel2() {
        return condition;
    }

    /**
     * The old value is captured before the write so the SET notification carries both old and new
     * values; no notification is built when nothing needs one.
     */
    public void setLabel2(String newCondition) {
        String oldCondition = condition;
        condition = newCondition;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldCondition, condition));
    }

    public boolean isHorizontal() {
        return vertical;
    }

    /**
     * Follows the same notify pattern as setLabel2, under feature id 33.
     */
    public void setHorizontal(boolean newVertical) {
        boolean oldVertical = vertical;
        vertical = newVertical;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldVertical, vertical));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 32:
                return getLabel2();
            case 33:
                // The boolean is boxed to Boolean.TRUE or Boolean.FALSE for the Object-typed
                // reflective API.
                return isHorizontal() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 32:
                setLabel2((String)newValue);
                return;
            case 33:
                // Feature 33 expects a Boolean; a null value fails at booleanValue with a
                // NullPointerException.
                setHorizontal(((Boolean)newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting goes through the setters, so listeners get the same SET notification as for an
     * ordinary change while both fields return to their defaults.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 32:
                setLabel2(CONDITION_EDEFAULT);
                return;
            case 33:
                setHorizontal(VERTICAL_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 32:
                // The default is non-null, so the null branch is never taken. A condition counts
                // as set whenever it differs from the default, and that includes null: after
                // setLabel2(null), eIsSet(32) is true.
                return CONDITION_EDEFAULT == null ? condition != null : !CONDITION_EDEFAULT.equals(condition);
            case 33:
                return vertical != VERTICAL_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the inherited form, without the field values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (condition: ");
        result.append(condition);
        result.append(", vertical: ");
        result.append(vertical);
        result.append(')');
        return result.toString();
    }

} //ForkJoinEditModelImpl
