/*
 * An EMF object for a guide entry that holds a reference to a GraphicalEditModel and an int
 * alignment, and reports BoardPackage's GUIDE_ENTRY as its class. The typed setters send EMF
 * notifications. The reflective eGet, eSet, eUnset and eIsSet map feature id 0 to the model and 1
 * to the alignment, and pass any other id to the superclass. Reading the model resolves a proxy in
 * place and sends a RESOLVE notification when the resolved object differs.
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

public class DiagramLabelModel extends EObjectImpl implements GuideEntry {

	public GraphicalEditModel model = null;
	/**
	 * Feature id of the model reference; the alignment uses id 1.
	 */
	public static final int MODEL_FEATURE = 0;
	/**
	 * The default 0 counts as unset in eIsSet and is the value eUnset restores.
	 */
	public int alignment = 0;

	public EClass eStaticClass() {
		return BoardPackage.Literals.GUIDE_ENTRY;
	}

	public GraphicalEditModel getModel() {
		// Only a proxy is resolved, and the resolved object replaces the field, so later calls
		// skip resolution.
		if (model != null && model.eIsProxy()) {
			InternalEObject oldModel = (InternalEObject)model;
			model = (GraphicalEditModel)eResolveProxy(oldModel);
			if (model != oldModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldModel, model));
			}
		}
		return model;
	}

	/**
	 * Returns the field as stored, without resolving a proxy.
	 */
	public GraphicalEditModel basicGetModel() {
		return model;
	}

	public void setModel(GraphicalEditModel newModel) {
		GraphicalEditModel oldModel = model;
		model = newModel;
		// The notification is built only when some adapter listens, and it carries the old and new
		// reference even when they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldModel, model));
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int newAlignment) {
		int oldAlignment = alignment;
		alignment = newAlignment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAlignment, alignment));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MODEL_FEATURE :
				if (resolve)
					return getModel();
				// With resolve false the raw reference is returned, which may still be a proxy.
				return basicGetModel();
			case 1 :
				// Boxed because the reflective API returns Object.
				return new Integer(getAlignment());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setModel((GraphicalEditModel)newValue);
				return;
			case 1 :
				// Expects an Integer: any other type throws ClassCastException, and null throws
				// NullPointerException.
				setAlignment(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setModel((GraphicalEditModel)null);
				return;
			case 1 :
				setAlignment(0);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				return model != null;
			case 1 :
				return alignment != 0;
		}
		return super.eIsSet(featureID);
	}
	
	public String toString() {
		// A proxy prints only the superclass text; otherwise the text ends in a suffix such as "
		// (alignment: 2)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alignment: ");
		result.append(alignment);
		result.append(')');
		return result.toString();
	}

}
