package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DeepEditModel extends AbstractEditModel implements HistoryEditModel {

    /**
	 * The default value of the '{@link #getDeep() <em>Deep</em>}' attribute.
	 * @see #getDeep()
	 */
    public static final boolean DEFAULT_DEEP = false;

    /**
	 * The cached value of the '{@link #getDeep() <em>Deep</em>}' attribute.
	 * @see #getDeep()
	 */
    public boolean deep = DEFAULT_DEEP;

    /**
     * Reports HISTORY_EDIT_MODEL as the class, so reflective EMF access sees this object as a
     * history edit model.
     */
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.HISTORY_EDIT_MODEL;
    }

    /**
	 * Returns the value of the '<em><b>Deep</b></em>' attribute. The default
	 * value is <code>"false"</code>.
	 * @return the value of the '<em>Deep</em>' attribute.
	 * @see #setDeep(boolean)
	 */
    public boolean getDeep() {
        return deep;
    }

    /**
	 * Sets the value of the '{@link #getDeep <em>Deep</em>}' attribute.
	 * @param newDeep the new value of the '<em>Deep</em>' attribute.
	 * @see #getDeep()
	 */
    public void setDeep(boolean newDeep) {
        boolean oldDeep = deep;
        deep = newDeep;
        // 32 is the feature ID of the deep attribute and must match the case labels in eGet, eSet,
        // eUnset and eIsSet; a notification is sent only when listeners require one.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 32, oldDeep, deep));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch(featureID) {
            case 32:
                return getDeep() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch(featureID) {
            case 32:
                // Expects a Boolean; null or any other type throws.
                setDeep(((Boolean) newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch(featureID) {
            case 32:
                setDeep(DEFAULT_DEEP);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch(featureID) {
            case 32:
                // Deep counts as set only when true, so explicitly setting false is
                // indistinguishable from unset.
                return deep != DEFAULT_DEEP;
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        // A proxy prints only the superclass text, without the deep value.
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (deep: ");
        result.append(deep);
        result.append(')');
        return result.toString();
    }
}
