package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the database end model object with a label
 * reference (feature 33).
 * 
 */
public class DatabaseEndEditModelImpl extends BaseEditModel implements
		DatabaseEndEditModel {
	/**
	 * The cached value of the label reference.
	 * @see #getLabel8()
	 */
	public LabelEditModel label = null;

	/**
	 * Places the label along the given points unless it is auto-sized.
	 */
	@Override
	public void setPoints(PointList points) {
		// An auto-sized label stays where it is when the points change.
		if (label != null && !label.isAutoSize()) {
			LabelAnchorType.placeLabelAlongPath(label, points);
		}
	}

	@Override
	public void refreshLocation() {
		if (label != null) {
			boolean isAutoSize = label.isAutoSize();
			// Forces auto-size on; the label is refreshed only if auto-size was off before.
			label.setAutoSize(true);
			if (!isAutoSize) {
				label.refresh();
			}
		}
	}

	public void setMultiplicity(String multi) {
		if (label == null) {
			// The label is created the first time a multiplicity is set.
			label = createLabel();
		}
		label.setDisplayName(multi);
		label.refresh();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DATABASE_END_EDIT_MODEL;
	}

	/**
	 * Returns the value of the label reference, resolving it if it is a
	 * proxy.
	 * @return the value of the label reference.
	 * @see #setLabel(LabelEditModel)
	 */
	public LabelEditModel getLabel8() {
		if (label != null && label.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject) label;
			// Resolution replaces the cached field; RESOLVE is sent only when the object changed
			// and listeners are present.
			label = (LabelEditModel) eResolveProxy(oldLabel);
			if (label != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							33, oldLabel, label));
			}
		}
		return label;
	}

	public LabelEditModel basicGetLabel() {
		return label;
	}

	/**
	 * Sets the value of the label reference.
	 * @param newLabel the new value of the label reference.
	 * @see #getLabel8()
	 */
	public void setLabel(LabelEditModel newLabel) {
		LabelEditModel oldLabel = label;
		label = newLabel;
		// SET is sent whenever listeners are present, even if the old and new values are the same.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldLabel, label));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 33:
			// Feature 33 is the label reference; with resolve false the raw value comes back with
			// no proxy resolution.
			if (resolve)
				return getLabel8();
			return basicGetLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 33:
			setLabel((LabelEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 33:
			// Unsetting stores null, so eIsSet(33) is false afterwards.
			setLabel((LabelEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 33:
			return label != null;
		}
		return super.eIsSet(featureID);
	}

}
