/*
 * Edit model for a frame compartment that holds a condition string and bounds. The condition is
 * reachable through its getter and setter and through the reflective eGet, eSet, eUnset and eIsSet
 * under feature ID 31, with every other ID passed to the superclass. Bounds are a plain field
 * whose setter fires a model change rather than an EMF notification.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FrameConditionEditModel extends AbstractAggregateEditModel
		implements FrameCompartmentEditModel {

	public static final String DEFAULT_CONDITION = null;

	public String condition = DEFAULT_CONDITION;

	private Rectangle bounds;

	/**
	 * Returns the bounds relative to the location of the parent model.
	 */
	public Rectangle getRelativeBounds() {
		if (bounds == null) {
			return null;
		}
		GraphicalEditModel container = getParentModel();
		if (container == null) {
			return null;
		}
		// Translating by the negated parent location subtracts it; bounds at (50,40) in a parent
		// at (10,10) give (40,30).
		return bounds.getTranslated(container.getLocation().negate());
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle aBounds) {
		this.bounds = aBounds;
		fireModelChanged();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FRAME_COMPARTMENT_EDIT_MODEL;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		// A notification carrying the old and new values goes out only when something is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldCondition,
					condition));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getCondition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setCondition((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting goes through setCondition, so listeners are told the condition went back
			// to null.
			setCondition(DEFAULT_CONDITION);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// Because the default is null, any non-null condition counts as set, even an empty
			// string.
			return DEFAULT_CONDITION == null ? condition != null
					: !DEFAULT_CONDITION.equals(condition);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: "); //$NON-NLS-1$
		result.append(condition);
		result.append(')');
		return result.toString();
	}

}
