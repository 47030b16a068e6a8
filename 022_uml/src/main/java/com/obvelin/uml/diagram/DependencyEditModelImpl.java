/*
 * Adds to a wire edit model a contained preference object (feature 42) and a pair of spacing
 * offsets. setPreference keeps the containment consistent by detaching the old preference and
 * attaching the new one. It collects their notifications and its own SET in one chain through
 * basicSetPreference, then dispatches them together. The reflective methods route feature 42 to
 * these accessors. The two offsets are plain fields set by setSpacing and read by getStartOffset
 * and getEndOffset, outside the EMF features, so changing them sends no notification.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DependencyEditModelImpl extends WireEditModelImpl implements DependencyEditModel {
	
    /**
     * The cached value of the '{@link #getPreference() <em>Preference</em>}'
     * containment reference.
     * 
     * @see #getPreference()
     */
    public DiagramDependencyPreference preference = null;
    private int sourceIndex;
    private int targetIndex;

	/**
	 * Only delegates, so the label is the superclass's.
	 */
	@Override
	public WireLabelEditModel getLabel3() {
		return super.getLabel3();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DEPENDENCY_EDIT_MODEL;
	}

    /**
     * Returns the value of the '<em><b>Preference</b></em>' containment
     * reference.
     * 
     * @return the value of the '<em>Preference</em>' containment reference.
     * @see #setPreference(DiagramDependencyPreference)
     */
    public DiagramDependencyPreference getPreference() {
        return preference;
    }

    /**
     * Swaps the field and queues a SET notification onto msgs, creating the chain when msgs is
     * null. It does no inverse bookkeeping, which is left to setPreference and eInverseRemove.
     */
    public NotificationChain basicSetPreference(DiagramDependencyPreference newPreference, NotificationChain msgs) {
        DiagramDependencyPreference oldPreference = preference;
        preference = newPreference;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    42,
                    oldPreference,
                    newPreference);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of the '<em>Preference</em>' containment reference.
     * 
     * @param newPreference
     *            the new value of the '<em>Preference</em>' containment
     *            reference.
     * @see #getPreference()
     */
    public void setPreference(DiagramDependencyPreference newPreference) {
        // Setting the same preference again skips the inverse calls but still notifies a SET with
        // identical old and new values.
        if (newPreference != preference) {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE minus 42 is the EMF encoding for a containment with no
            // declared opposite. It tells the old preference to drop this object as its container.
            if (preference != null)
                msgs = ((InternalEObject) preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - 42, null, msgs);
            if (newPreference != null)
                msgs = ((InternalEObject) newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - 42, null, msgs);
            // The field changes only after both inverse calls, and every collected notification
            // goes out in a single dispatch.
            msgs = basicSetPreference(newPreference, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this,
                    Notification.SET,
                    42,
                    newPreference,
                    newPreference));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 42:
            // Reached when the preference leaves this container, so only the field is cleared and
            // the preference handles its own side.
            return basicSetPreference(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 42:
            return getPreference();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 42:
            setPreference((DiagramDependencyPreference) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 42:
            setPreference((DiagramDependencyPreference) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 42:
            return preference != null;
        }
        return super.eIsSet(featureID);
    }

	public int getStartOffset() {
		return sourceIndex;
	}

	public int getEndOffset() {
		return targetIndex;
	}

	/**
	 * Both offsets are replaced together, and no notification is sent.
	 */
	public void setSpacing(int sourceIndex, int targetIndex) {
		this.sourceIndex = sourceIndex;
		this.targetIndex = targetIndex;
	}

}
