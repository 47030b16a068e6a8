/*
 * Holds the two end labels of a diagram connection end as EMF features 33 (startLabel) and 34
 * (endLabel), and keeps those labels in place as the connection changes. The text setters create a
 * label the first time they are called. setPoints and refreshLocation move whichever labels exist,
 * or turn their automatic placement back on. The reflective eGet, eSet, eUnset and eIsSet methods
 * map the two feature IDs onto the getters and setters, so edits made through EMF raise the same
 * notifications as direct calls.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ComponentEndEditModelImpl extends BaseEditModel implements ComponentEndEditModel {

	/**
	 * Written by setRoleName and exposed as feature 33; stays null until a role name is set or a
	 * label is assigned.
	 */
	public LabelEditModel startLabel = null;

	public LabelEditModel endLabel = null;

	@Override
	public void setParent2(GraphicalEditModel g) {
		super.setParent2(g);
		// Both labels are handed to updateLabelAnchor after the parent changes, even when they are still
		// null.
		updateLabelAnchor(startLabel);
		updateLabelAnchor(endLabel);
	}

	@Override
	public void setPoints(PointList l) {
		// Only labels whose autoSize flag is false are moved along the new point list; null labels
		// are skipped.
		if (endLabel != null && endLabel.isAutoSize() == false)
			LabelAnchorType.placeLabelAlongPath(endLabel, l);
		if (startLabel != null && startLabel.isAutoSize() == false)
			LabelAnchorType.placeLabelAlongPath(startLabel, l);
	}

	@Override
	public void refreshLocation() {
		// let the label actually move. If the label was defined to be hand placed
		// reset it into auto place
		if (endLabel != null) {
			// The previous flag is saved before autoSize is forced on, so the refresh below runs
			// only for labels that actually changed mode.
			boolean autosize = endLabel.isAutoSize();
			endLabel.setAutoSize(true);
			if (!autosize)
				endLabel.refresh();
		}

		if (startLabel != null) {
			boolean autosize = startLabel.isAutoSize();
			startLabel.setAutoSize(true);
			if (!autosize)
				startLabel.refresh();
		}
	}

	/**
	 * The start label is created on the first call; later calls only replace its text, and the
	 * refresh shows the new name.
	 */
	public void setRoleName(String name) {
		if (startLabel == null)
			startLabel = createLabel();
		startLabel.setDisplayName(name);
		startLabel.refresh();
	}

	public void setMultiplicity(String text) {
		if (endLabel == null)
			endLabel = createLabel();
		endLabel.setDisplayName(text);
		endLabel.refresh();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_END_EDIT_MODEL;
	}

	/**
	 * Resolving variant of getStartLabel: a proxy is replaced by the resolved object, and a
	 * RESOLVE notification for feature 33 is sent only when listeners exist and resolution gave a
	 * different object.
	 */
	public LabelEditModel getLabel6() {
		if (startLabel != null && startLabel.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject) startLabel;
			startLabel = (LabelEditModel) eResolveProxy(oldLabel);
			if (startLabel != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldLabel, startLabel));
			}
		}
		return startLabel;
	}

	public LabelEditModel getStartLabel() {
		return startLabel;
	}

	public void setLabel(LabelEditModel newLabel) {
		LabelEditModel oldLabel = startLabel;
		startLabel = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLabel, startLabel));
	}

	public LabelEditModel getRoleLabel() {
		if (endLabel != null && endLabel.eIsProxy()) {
			InternalEObject oldRoleLabel = (InternalEObject) endLabel;
			endLabel = (LabelEditModel) eResolveProxy(oldRoleLabel);
			if (endLabel != oldRoleLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldRoleLabel, endLabel));
			}
		}
		return endLabel;
	}

	public LabelEditModel getEndLabel() {
		return endLabel;
	}

	public void setRoleLabel(LabelEditModel newRoleLabel) {
		LabelEditModel oldRoleLabel = endLabel;
		endLabel = newRoleLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldRoleLabel, endLabel));
	}

	/**
	 * With resolve true, features 33 and 34 go through the proxy-resolving getters; otherwise the
	 * raw fields are returned.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 33:
			if (resolve)
				return getLabel6();
			return getStartLabel();
		case 34:
			if (resolve)
				return getRoleLabel();
			return getEndLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 33:
			setLabel((LabelEditModel) newValue);
			return;
		case 34:
			setRoleLabel((LabelEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting calls the setters with null, so listeners see a SET notification to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 33:
			setLabel((LabelEditModel) null);
			return;
		case 34:
			setRoleLabel((LabelEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set exactly when its field is non-null, which is the state eUnset leaves
	 * behind.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 33:
			return startLabel != null;
		case 34:
			return endLabel != null;
		}
		return super.eIsSet(featureID);
	}
}
