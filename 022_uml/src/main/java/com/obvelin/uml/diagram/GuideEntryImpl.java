/*
 * EMF object for a guide entry that holds a reference to a graphical model and an int position,
 * which is stored in the field alignment. The reflective eGet, eSet, eUnset and eIsSet map feature
 * id 0 to the model and feature id 1 to the position. Both setters send a SET notification (event
 * type 1) only when listeners require one. getModel resolves a proxy reference lazily and caches
 * the result.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class GuideEntryImpl extends EObjectImpl implements GuideEntry {
	public GraphicalEditModel model = null;
	public static final int MODEL_FEATURE_ID = 0;

	public int alignment = 0;

	public EClass eStaticClass() {
		return BoardPackage.Literals.GUIDE_ENTRY;
	}

	public GraphicalEditModel getModel() {
		// When the stored model is a proxy, it is resolved and written back to the field. A
		// RESOLVE notification is sent only when resolution returned a different object.
		if (model != null && model.eIsProxy()) {
			InternalEObject oldModel = (InternalEObject) model;
			model = (GraphicalEditModel) eResolveProxy(oldModel);
			if (model != oldModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
					Notification.RESOLVE, 0, oldModel, model));
			}
		}
		return model;
	}

	/**
	 * Returns the field without resolving a proxy; eGet uses it when resolve is false.
	 */
	public GraphicalEditModel basicGetModel() {
		return model;
	}

	public void setModel(GraphicalEditModel newModel) {
		GraphicalEditModel oldModel = model;
		model = newModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1,
					0, oldModel, model));
	}

	public int getPosition() {
		return alignment;
	}

	public void setPosition(int newPosition) {
		int oldPosition = alignment;
		alignment = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1,
					1, oldPosition, alignment));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			if (resolve)
				return getModel();
			return basicGetModel();
		case 1:
			// The int position is boxed, because the reflective API returns Objects.
			return new Integer(getPosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setModel((GraphicalEditModel) newValue);
			return;
		case 1:
			// The value must be an Integer: null or another type makes the cast or unboxing throw.
			setPosition(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setModel((GraphicalEditModel) null);
			return;
		case 1:
			// Unsetting the position resets it to 0, and eIsSet treats 0 as unset, so a position
			// explicitly set to 0 also reports as not set.
			setPosition(0);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return model != null;
		case 1:
			return alignment != 0;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass form; otherwise " (alignment: 5)" is appended for
		// position 5.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alignment: ");
		result.append(alignment);
		result.append(')');
		return result.toString();
	}

}
