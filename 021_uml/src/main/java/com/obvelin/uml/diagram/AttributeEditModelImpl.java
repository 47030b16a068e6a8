/*
 * EMF edit model for an attribute that adds one feature, the multiplicity, with feature ID 32, on
 * top of ModifiableElement. The reflective eGet, eSet, eUnset and eIsSet handle ID 32 here and
 * pass every other ID to the superclass, so that ID must stay the same as the one sent in
 * setMultiplicity notifications. The static flag, owning classifier and default value are not
 * stored here but read from the inherited element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AttributeEditModelImpl extends ModifiableElement implements AttributeEditModel {

	/**
	 * The default is null, so an unset attribute has no multiplicity.
	 */
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;

	public Multiplicity multiplicity = DEFAULT_MULTIPLICITY;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ATTRIBUTE_EDIT_MODEL;
	}

	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(Multiplicity newMultiplicity) {
		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity;
		if (eNotificationRequired()) {
			// The field changes in every case, but a notification with the old and new values is
			// built only when listeners require it.
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldMultiplicity, multiplicity));
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 32:
				return getMultiplicity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 32:
				setMultiplicity((Multiplicity)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 32:
				setMultiplicity(DEFAULT_MULTIPLICITY);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 32:
				// With a null default, the feature counts as set whenever any multiplicity is
				// present. For example, null gives false and any non-null value gives true.
				return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
		}
		return super.eIsSet(featureID);
	}
	
	/**
	 * Each of these three accessors casts the inherited element to IAttributeEditPart, so an
	 * element of another type throws ClassCastException.
	 */
	public boolean isStatic2() {
		return ((IAttributeEditPart)element).isStatic();
	}
	
	public ClassifierEditModel getOwningClassifier() {
		return ((IAttributeEditPart)element).getClassifier();
	}
	
	public Object getDefaultValue() {
		return ((IAttributeEditPart)element).getInitialValue();
	}
	
	public String toString() {
		// A proxy prints only the superclass text, without the multiplicity.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiplicity: ");
		result.append(multiplicity);
		result.append(')');
		return result.toString();
	}

}
