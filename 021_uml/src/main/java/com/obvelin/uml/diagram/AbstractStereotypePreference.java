package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Holds the show-stereotype flag as feature 0. Every other feature ID is passed to the superclass.
 */
public abstract class AbstractStereotypePreference extends PreferenceImpl
		implements DiagramElementPreference {

	/**
	 * The default value of the show stereotype attribute.
	 */
	public static final boolean DEFAULT_SHOW_STEREOTYPE = false;

	/**
	 * The cached value of the show stereotype attribute.
	 */
	public boolean showStereotype = DEFAULT_SHOW_STEREOTYPE;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_ELEMENT_PREFERENCE;
	}

	/**
	 * Returns the value of the show stereotype attribute.
	 * 
	 * @return the value of the show stereotype attribute.
	 * @see #setShowStereotype(boolean)
	 */
	public boolean getShowStereotype() {
		return showStereotype;
	}

	/**
	 * Sets the value of the show stereotype attribute.
	 * 
	 * @param newShowStereotype
	 *            the new value of the show stereotype attribute.
	 * @see #getShowStereotype()
	 */
	public void setShowStereotype(boolean newShowStereotype) {
		boolean oldShowStereotype = showStereotype;
		showStereotype = newShowStereotype;
		// Listeners are notified on every set, even when the value does not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldShowStereotype, showStereotype));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			// Boxed as Boolean for the reflective EMF API.
			return getShowStereotype() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// Unboxing throws on null, and the cast throws on a value that is not a Boolean.
			setShowStereotype((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setShowStereotype(DEFAULT_SHOW_STEREOTYPE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Counts as set only when the flag differs from the default, so an explicit false
			// still reads as unset.
			return showStereotype != DEFAULT_SHOW_STEREOTYPE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showStereotype: ");
		result.append(showStereotype);
		result.append(')');
		return result.toString();
	}

}
