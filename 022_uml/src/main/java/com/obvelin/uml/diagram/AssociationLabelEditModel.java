/*
 * Wire edit model that links two object instances and carries a display name, a role name and an
 * association type. Wiring checks go through canConnect. Labelling goes through isTargetAllowed,
 * which opens a label dialog, copies its values back and marks the model CREATED before
 * refreshing. The role name and the association type are also exposed to EMF through the
 * reflective eGet, eSet, eUnset and eIsSet switches, as feature ids 42 and 43.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class AssociationLabelEditModel extends WireEditModelImpl implements
		ObjectAssociationEditModel {

	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel destiation) {
		super.canConnect(source, destiation);
		boolean src = false, dest = false;
		// A null argument means the end already attached to this wire is checked instead.
		if (source == null)
			source = getSource();
		if (destiation == null)
			destiation = getTarget();
		// An end that is still missing counts as allowed, so a half-drawn wire passes. Any
		// attached end that is not an ObjectInstanceEditModel, such as a class model at the
		// source, makes the result false.
		if (source == null || source instanceof ObjectInstanceEditModel) {
			src = true;
		}
		if (destiation == null
				|| destiation instanceof ObjectInstanceEditModel) {
			dest = true;
		}
		if (src && dest) {
			return true;
		}

		return false;
	}

	@Override
	public void reconnect() {
		refreshSelfLoop();
		super.reconnect();
	}

	@Override
	public void edit() {
		// Passing null skips the early return in isTargetAllowed, so editing always shows the
		// dialog, and the model is unlocked only when the dialog ends with OK.
		if (isTargetAllowed(null))
			unlock();
	}

	@Override
	public boolean isTargetAllowed(GraphicalEditModel target) {
		IWorkbench w = UMLPlugin.getDefault().getWorkbench();
		// With a target on an already created model, no dialog is shown. Otherwise, including the
		// null target passed by edit(), the label dialog decides, and cancelling returns
		// false.
		if (target != null
				&& getState().equals(EditModelState.CREATED)) {
			return true;
		}

		// The second argument is true only when a real target was given, which lets the dialog
		// tell creation apart from plain editing.
		LabelEditDialog dialog = new LabelEditDialog(w
				.getActiveWorkbenchWindow().getShell(), target != null);
		dialog.setEditModel(this);
		dialog.setDisplayName(getDisplayName());
		dialog.setAssociationType(type);
		if (dialog.open() == Window.OK) {
			setDisplayName(dialog.getDisplayName());
			setRoleName(dialog.getRoleName());
			// beforeRefresh copies the new display name into the name before the state changes and
			// refresh() redraws.
			beforeRefresh();

			setState(EditModelState.CREATED);
			refresh();
			return true;
		}
		return false;
	}

	@Override
	public void beforeRefresh() {
		// A null display name becomes an empty name rather than a null one.
		if (getDisplayName() == null)
			setName("");
		else
			setName(getDisplayName());
	}

	/**
	 * Because the default is null, an unset role name reads as null, and eIsSet for feature 42
	 * reduces to label2 != null.
	 */
	public static final String DEFAULT_LABEL = null;

	public String label2 = DEFAULT_LABEL;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_ASSOCIATION_EDIT_MODEL;
	}

	public String getRoleName() {
		return label2;
	}

	public void setRoleName(String newLabel) {
		label2 = newLabel;
	}

	public static final AssociationType DEFAULT_TYPE = AssociationType.ASSOCIATION;

	public AssociationType type = DEFAULT_TYPE;

	public AssociationType getAssociationType() {
		return type;
	}

	public void setAssociationType(AssociationType newType) {
		AssociationType oldType = type;
		// A null type falls back to ASSOCIATION, so eUnset and a null eSet both leave the default.
		type = newType == null ? DEFAULT_TYPE : newType;
		// Notifications go out only when adapters are listening, and they use feature id 43, the
		// same id the reflective switches use for the type.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					43, oldType, type));
	}

	// Feature 42 is the role name, feature 43 the association type.
	@SuppressWarnings("incomplete-switch")
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 42:
			return getRoleName();
		case 43:
			return getAssociationType();
		}
		// Feature ids other than 42 and 43 belong to the base wire model.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setRoleName((String) newValue);
			return;
		case 43:
			setAssociationType((AssociationType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			setRoleName(DEFAULT_LABEL);
			return;
		case 43:
			setAssociationType(DEFAULT_TYPE);
			return;
		}
		super.eUnset(featureID);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			return DEFAULT_LABEL == null ? label2 != null : !DEFAULT_LABEL
					.equals(label2);
		case 43:
			// Identity comparison is enough here because association types are enum literals.
			return type != DEFAULT_TYPE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, since its own fields are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(label2);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}
}
