/*
 * EMF model object for a dependency wire. It adds a containment reference to a
 * DiagramDependencyPreference under feature id 42, plus a plain x/y offset pair. The reflective
 * eGet, eSet, eUnset, eIsSet and eInverseRemove methods route id 42 to the preference accessors
 * and pass every other id to the wire superclass. setPreference detaches the old child and
 * attaches the new one before basicSetPreference records the change, then dispatches all collected
 * notifications together.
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

public class DependencyEditModelImpl extends WireEditModelImpl2 implements DependencyEditModel {

	public DependencyEditModelImpl() {
		super();
	}

	@Override
	public WireLabelEditModel getLabel() {
		return super.getLabel();
	}
	
	@Override
	public EClass eStaticClass() {
		// The EClass used for reflective access to this object.
		return EditmodelPackage.Literals.DEPENDENCY_EDIT_MODEL;
	}

	/**
	 * The cached value of the '{@link #getPreference() <em>Preference</em>}' containment reference.
	 * Its feature id is 42.
	 */
	public DiagramDependencyPreference preference = null;

	/**
	 * Returns the value of the '<em><b>Preference</b></em>' containment reference.
	 * @return the value of the '<em>Preference</em>' containment reference.
	 */
	public DiagramDependencyPreference getPreference() {
		return preference;
	}

	public NotificationChain basicSetPreference(DiagramDependencyPreference newPreference,
			NotificationChain msgs) {
		// Assigns the field without touching the child's inverse link. When notification is
		// required, it appends a SET notification with the old and new values to msgs, starting a
		// chain if msgs is null. The caller must dispatch the returned chain.
		DiagramDependencyPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					42, oldPreference, newPreference);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Sets the value of the '<em>Preference</em>' containment reference.
	 * @param newPreference the new value of the '<em>Preference</em>' containment reference.
	 * @see #getPreference()
	 */
	public void setPreference(DiagramDependencyPreference newPreference) {
		// EOPPOSITE_FEATURE_BASE - 42 is the EMF encoding for a containment without an opposite
		// feature. Setting the same value again skips the inverse bookkeeping but still fires a
		// SET notification whose old and new values are equal.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 42, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 42, null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			// msgs stays null when no notification was required, so nothing is dispatched.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, newPreference,
					newPreference));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 42:
			// Clears the field directly instead of calling setPreference, which would call back
			// into the child and remove it a second time.
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean core) {
		switch (featureID) {
		case 42:
			return getPreference();
		}
		return super.eGet(featureID, resolve, core);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setPreference((DiagramDependencyPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			// Unsetting detaches the current child and notifies like any other change; eIsSet then
			// reports false, because it only tests for non-null.
			setPreference((DiagramDependencyPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			return preference != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The offsets are plain Java state, not EMF features, so they are not reachable through eGet
	 * or eSet and raise no notifications.
	 */
	private int offsetX;

	private int offsetY;

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
		// Both offsets are stored before dispose() runs.
		dispose();
	}
}
