/*
 * EMF-style object holding two boolean preference features, feature 0 in showPopupBars and feature
 * 1 in showConnectionHandles, both false by default. The reflective eGet, eSet, eUnset and eIsSet
 * route these IDs to the typed accessors and pass any other ID to the superclass. Setters send a
 * SET notification carrying the old and new values when listeners need one.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class DiagramPreferenceImpl extends PreferenceImpl implements DiagramPreference {

	public static final boolean SHOW_POPUP_BARS_EDEFAULT = false;

	public boolean showPopupBars = SHOW_POPUP_BARS_EDEFAULT;

	public static final boolean SHOW_CONNECTION_HANDLES_EDEFAULT = false;

	public boolean showConnectionHandles = SHOW_CONNECTION_HANDLES_EDEFAULT;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_PREFERENCE;
	}

	/**
	 * Getter for feature 0, reading showPopupBars.
	 */
	public boolean isShowGrid() {
		return showPopupBars;
	}

	public void setShowGrid(boolean newShowGrid) {
		boolean oldShowGrid = showPopupBars;
		showPopupBars = newShowGrid;
		// With no listener attached the value is only stored and no notification is built.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldShowGrid, showPopupBars));
		}
	}

	/**
	 * Getter for feature 1, reading showConnectionHandles.
	 */
	public boolean isSnapToGrid() {
		return showConnectionHandles;
	}

	public void setSnapToGrid(boolean newSnapToGrid) {
		boolean oldSnapToGrid = showConnectionHandles;
		showConnectionHandles = newSnapToGrid;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSnapToGrid, showConnectionHandles));
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isShowGrid() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return isSnapToGrid() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// newValue must be a non-null Boolean, or the cast or unboxing throws.
				setShowGrid(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setSnapToGrid(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unset goes through the setter, so listeners see the return to false.
				setShowGrid(SHOW_POPUP_BARS_EDEFAULT);
				return;
			case 1:
				setSnapToGrid(SHOW_CONNECTION_HANDLES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A feature counts as set only when it differs from the false default, so
				// explicitly storing false reads as unset.
				return showPopupBars != SHOW_POPUP_BARS_EDEFAULT;
			case 1:
				return showConnectionHandles != SHOW_CONNECTION_HANDLES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the superclass text, without field values.
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showPopupBars: "); //$NON-NLS-1$
		result.append(showPopupBars);
		result.append(", showConnectionHandles: "); //$NON-NLS-1$
		result.append(showConnectionHandles);
		result.append(')');
		return result.toString();
	}

}
