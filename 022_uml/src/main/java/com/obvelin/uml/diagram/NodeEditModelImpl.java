/*
 * Keeps four features of a deployment node on top of DelegatingSchemaEditModel, each in a public
 * field with a setter that sends an EMF SET notification carrying the old and new value whenever a
 * listener is attached. The reflective switches read, write, reset and test those same fields, so
 * a change made through eSet or eUnset notifies exactly as a direct setter call does. Any feature
 * id outside the four goes on to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Node Edit Model</b></em>', a deployment node.
 * Feature IDs 31 to 34 stand for name, stereotype, visible and feature in eGet, eSet, eUnset,
 * eIsSet and notifications.
 */
public class NodeEditModelImpl extends DelegatingSchemaEditModel implements NodeEditModel {

	public static final String NAME_EDEFAULT = null;

	public String name = NAME_EDEFAULT;

	public static final String STEREOTYPE_EDEFAULT = null;

	public String stereotype = STEREOTYPE_EDEFAULT;

	public static final boolean VISIBLE_EDEFAULT = false;

	public boolean visible = VISIBLE_EDEFAULT;

	public static final Object FEATURE_EDEFAULT = null;

	/**
	 * Transient: not saved with the diagram.
	 */
	public Object feature = FEATURE_EDEFAULT;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.NODE_EDIT_MODEL;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldName, name));
	}

	public String getStereotype() {
		return stereotype;
	}

	public void setStereotype(String newStereotype) {
		String oldStereotype = stereotype;
		stereotype = newStereotype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldStereotype, stereotype));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean newVisible) {
		boolean oldVisible = visible;
		visible = newVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldVisible, visible));
	}

	public void setFeature(Object newFeature) {
		Object oldFeature = feature;
		feature = newFeature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldFeature, feature));
	}

	/**
	 * Hands the text to the description setter inherited from the superclass.
	 */
	public void setDescription4(String desc) {
		setDescription(desc);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getName();
		case 32:
			return getStereotype();
		case 33:
			// eGet must return an Object, so the boolean is boxed into the shared Boolean
			// constants.
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			// Read straight from the field, since the class has no getter for it.
			return feature;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setName((String) newValue);
			return;
		case 32:
			setStereotype((String) newValue);
			return;
		case 33:
			// newValue must be a non-null Boolean; null throws a NullPointerException when it is
			// unboxed.
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setFeature(newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setName(NAME_EDEFAULT);
			return;
		case 32:
			setStereotype(STEREOTYPE_EDEFAULT);
			return;
		case 33:
			setVisible(VISIBLE_EDEFAULT);
			return;
		// Resetting to null still goes through setFeature, so listeners see the change.
		case 34:
			setFeature(FEATURE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// With a null default this is only a null check: name "Server" counts as set, null as
			// unset; the equals branch would only matter for a non-null default.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 32:
			return STEREOTYPE_EDEFAULT == null ? stereotype != null : !STEREOTYPE_EDEFAULT.equals(stereotype);
		case 33:
			// As the default is false, visible counts as set only while it is true.
			return visible != VISIBLE_EDEFAULT;
		case 34:
			// Any non-null feature object counts as set.
			return FEATURE_EDEFAULT == null ? feature != null : !FEATURE_EDEFAULT.equals(feature);
		}
		return super.eIsSet(featureID);
	}
}
