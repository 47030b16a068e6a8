/*
 * Models an activation bound to one statement wire, with its condition and statement type held on
 * that wire rather than on the activation. getCondition, setCondition, getStatementType and
 * setStatementType read and write through the wire field, so any edit made here shows on the wire
 * and the reverse. Those four accessors dereference the wire, so they need a non-null wire set
 * first. The wire is feature 29 for EMF's reflective eGet, eSet, eUnset and eIsSet, and every
 * other feature ID is passed to the superclass.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.RGB;

/**
 * An implementation of the model object '<em><b>Statement Activation</b></em>'.
 * 
 */
public class StatementActivationImpl extends SubActivationImpl implements StatementActivationEditModel {
    /**
     * The cached value of the '{@link #getWire() <em>Wire</em>}' reference.
     * 
     * @see #getWire()
     */
    protected StatementWireEditModel wire = null;

    /**
     * The default initial color for this statement activation is gray.
     */
    protected StatementActivationImpl() {
        setColor(new RGB(128, 128, 128));
    }

    /**
     * Reads the field directly rather than calling getWire(), so a wire that is still a proxy is
     * not resolved before its condition is read.
     */
    public String getCondition() {
        return wire.getCondition();
    }

    public StatementType getStatementType() {
        return wire.getType();
    }

    public void setCondition(String txt) {
        wire.setCondition(txt);
    }

    public void setStatementType(StatementType type) {
        wire.setType(type);
    }

    @Override
    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.STATEMENT_ACTIVATION_EDIT_MODEL;
    }

    /**
     * Returns the wire, resolving it first if it is a proxy.
     */
    public StatementWireEditModel getWire() {
        // Proxy resolution replaces the cached field with the resolved object, so later calls skip
        // this branch. A RESOLVE notification goes out only when resolution produced a different
        // object and listeners are attached.
        if (wire != null && wire.eIsProxy()) {
            InternalEObject oldWire = (InternalEObject) wire;
            wire = (StatementWireEditModel) eResolveProxy(oldWire);
            if (wire != oldWire) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 29, oldWire,
                            wire));
            }
        }
        return wire;
    }

    /**
     * Returns the cached value without proxy resolution; eGet uses this when the caller passes
     * resolve=false.
     */
    public StatementWireEditModel basicGetWire() {
        return wire;
    }

    /**
     * A plain one-way reference: no inverse is updated on the wire, and a SET notification is sent
     * even when the new wire is the same object as the old one.
     */
    public void setWire(StatementWireEditModel newWire) {
        StatementWireEditModel oldWire = wire;
        wire = newWire;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 29, oldWire, wire));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 29:
            // The resolve flag decides whether a proxy wire is resolved (getWire) or returned as
            // stored (basicGetWire).
            if (resolve)
                return getWire();
            return basicGetWire();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 29:
            setWire((StatementWireEditModel) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 29:
            setWire((StatementWireEditModel) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 29:
            // Any non-null wire counts as set, including an unresolved proxy.
            return wire != null;
        }
        return super.eIsSet(featureID);
    }

}
