/*
 * Edit model for a frame compartment whose name is held in the condition field. The name is
 * exposed as EMF feature 31 through eGet, eSet, eUnset and eIsSet, and setName sends a SET
 * notification. The model also keeps a bounds rectangle, which setBounds stores before calling
 * enable; getOriginalBounds re-expresses it relative to the parent's absolute location.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FrameCompartmentModel extends DelegatingSchemaEditModel implements FrameCompartmentEditModel {

	public final static String DEFAULT_CONDITION = null;

	/**
	 * Null by default, so eIsSet treats any non-null condition as set and eUnset restores null.
	 */
	public String condition = DEFAULT_CONDITION;

	private Rectangle bounds;

	/**
	 * Bounds are made relative to the parent's getAbsoluteLocation point: bounds at (50,40) with that point
	 * at (20,10) give (30,30). Null is returned without bounds or a parent.
	 */
	public Rectangle getOriginalBounds() {
		if (bounds == null)
			return null;

		GraphicalEditModel parent = getParent();
		if (parent == null)
			return null;
		Point location = parent.getAbsoluteLocation();
		return bounds.getTranslated(location.negate());
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
		enable();
	}

	/**
	 * Returns the <code>EClass</code> that this object conforms to.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FRAME_COMPARTMENT_EDIT_MODEL;
	}

	public String getName() {
		return condition;
	}

	public void setName(String newName) {
		// The old value is captured before the change so the notification can carry both values.
		// It is sent only when eNotificationRequired reports listeners.
		String oldName = condition;
		condition = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldName,
					condition));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getName();
		}
		// Feature IDs other than 31 fall through to the superclass, as they do in eSet, eUnset and
		// eIsSet.
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setName(DEFAULT_CONDITION);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			return DEFAULT_CONDITION == null ? condition != null
					: !DEFAULT_CONDITION.equals(condition);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		// A proxy prints only the inherited text. Otherwise the condition is appended, for example
		// "... (condition: null)" when it is unset.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(condition);
		result.append(')');
		return result.toString();
	}
}
