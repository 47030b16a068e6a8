package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF-style preference holding one boolean, whether stereotypes are shown. Feature ID 0 is that
 * attribute in eGet, eSet, eUnset and eIsSet.
 */
public abstract class AbstractShowStereotypePreference extends PreferenceImpl
		implements DiagramElementPreference {
	/**
	 * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 */
	public static final boolean DEFAULT_SHOW_STEREOTYPE = false;

	/**
	 * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * @see #isVisible()
	 */
	public boolean showStereotype = DEFAULT_SHOW_STEREOTYPE;

	/**
	 * @return the meta object for this class.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_ELEMENT_PREFERENCE;
	}

	/**
	 * Returns the value of the '<em><b>Visible</b></em>' attribute.
	 * @return the value of the '<em>Visible</em>' attribute.
	 * @see #setVisible(boolean)
	 */
	public boolean isVisible() {
		return showStereotype;
	}

	/**
	 * Sets the value of the '{@link #isVisible <em>Visible</em>}' attribute.
	 * @param newVisible
	 *            the new value of the '<em>Visible</em>' attribute.
	 * @see #isVisible()
	 */
	public void setVisible(boolean newVisible) {
		boolean oldVisible = showStereotype;
		showStereotype = newVisible;
		// The notification is built only when something listens. It carries both the old and the
		// new value.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldVisible, showStereotype));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setVisible(DEFAULT_SHOW_STEREOTYPE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Set means different from the default false, so an explicit false is reported as
			// unset.
			return showStereotype != DEFAULT_SHOW_STEREOTYPE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the attribute.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showStereotype: ");
		result.append(showStereotype);
		result.append(')');
		return result.toString();
	}
}
