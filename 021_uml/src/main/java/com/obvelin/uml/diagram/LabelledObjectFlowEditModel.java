/*
 * Object-flow connection model between activity elements, whose label is kept as the connection's
 * name. editLabel changes that name through a dialog and fires a refresh, beforeRefresh copies
 * labelValue into the name, and canConnect limits which element kinds may be joined. The label is
 * also exposed as EMF feature 42 through getWeight and setWeight.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IWorkbench;

/**
 * An implementation of the model object '<em><b>Object Flow Edit Model</b></em>'.
 */
public class LabelledObjectFlowEditModel extends WireEditModelImpl implements
		ObjectFlowEditModel {
	/**
	 * The default value of the '{@link #getWeight() <em>Label Value</em>}' attribute.
	 * 
	 * @see #getWeight()
	 */
	public static final String DEFAULT_LABEL_VALUE = null;

	/**
	 * The cached value of the '{@link #getWeight() <em>Label Value</em>}' attribute.
	 * 
	 * @see #getWeight()
	 */
	public String labelValue = DEFAULT_LABEL_VALUE;

	public void editLabel() {

		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		String dialogTitle= Messages
		.getMessage(436);
		String dialogMessage = Messages.getMessage(434);
		String labelMessage = Messages.getMessage(37);
		LabelInputDialog dialog = new LabelInputDialog(
				workbench.getActiveWorkbenchWindow().getShell(), dialogTitle,
				dialogMessage,labelMessage, DiagramImages.getImage(DiagramImages.labelOnIcon)
				);

		// The dialog uses this model as its validator and the controller as its context. The name
		// is changed only when the dialog closes with OK.
		dialog.setContext(getController());
		dialog.setValidator(this);
		int status = dialog.open();
		if (status == InputDialog.OK) {
			setName(dialog.getValue());
			beforeRefresh();
			fireChange("diagram.Refresh");
		}

	}

	@Override
	public void beforeRefresh() {
		// A null labelValue maps to an empty name, so this method never sets the name to null.
		if (labelValue == null) {
			setName("");
		} else {
			setName(labelValue);
		}
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (!super.canConnect(source, target)) {
			return false;
		}
		// Null ends fall back to the stored source and target models. An end that is still null
		// after that counts as matching every type in the flags below.
		if (source == null) {
			source = sourceModel;
		}
		if (target == null) {
			target = targetModel;
		}
		boolean a1 = source != null
				&& !(source instanceof ActivityEditModel) ? false : true;
		boolean a2 = source != null
				&& !(source instanceof ActivityInstanceEditModel) ? false
				: true;
		boolean a3 = source != null
				&& !(source instanceof SignalOutEditModel) ? false : true;
		boolean a4 = source != null
				&& !(source instanceof ForkJoinEditModel) ? false : true;
		boolean b1 = target != null
				&& !(target instanceof ActivityInstanceEditModel) ? false
				: true;
		boolean b2 = target != null
				&& !(target instanceof ActivityEditModel) ? false : true;
		boolean b3 = target != null
				&& !(target instanceof SignalInEditModel) ? false : true;
		boolean b4 = target != null
				&& !(target instanceof ForkJoinEditModel) ? false : true;
		// Allowed pairs: activity to activity instance; activity instance to activity, signal in
		// or fork/join; and signal out or fork/join to activity instance. Example: a
		// SignalOutEditModel source makes a3 true and an ActivityInstanceEditModel target makes b1
		// true, so a3 && b1 accepts the pair.
		if ((a1 && b1) || (a2 && b2) || (a2 && b3) || (a3 && b1)
				|| (a4 && b1) || (a2 && b4)) {
			return true;
		}
		return false;
	}

	public boolean isTargetAllowed(GraphicalEditModel target) {
		// Checking a target has side effects: the router becomes manual and the name is reset from
		// labelValue before the base check runs.
		setRouterType(RouterType.MANUAL_LITERAL);
		beforeRefresh();
		return super.isTargetAllowed(target);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_FLOW_EDIT_MODEL;
	}

	/**
	 * Returns the value of the '<em><b>Label Value</b></em>' attribute.
	 * @return the value of the '<em>Label Value</em>' attribute.
	 * @see #setWeight(String)
	 */
	public String getWeight() {
		return labelValue;
	}

	/**
	 * Wrapper for setName().
	 * @param newLabelValue the new label
	 */
	public void setWeight(String newLabelValue) {
		// The new text goes to the name, and labelValue is then set to DEFAULT_LABEL_VALUE, so
		// getWeight returns null after this call.
		setName(newLabelValue);
		this.labelValue = DEFAULT_LABEL_VALUE;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Feature 42 is served by getWeight, setWeight and the reset below; every other
			// feature goes to the superclass.
			case 42 :
				return getWeight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 42 :
				setWeight((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 42 :
				setWeight(DEFAULT_LABEL_VALUE);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 42 :
				// Because the default is null, this is true exactly when labelValue is non-null.
				return DEFAULT_LABEL_VALUE == null ? labelValue != null : !DEFAULT_LABEL_VALUE.equals(labelValue);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base text, without the label.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(')');
		return result.toString();
	}

}
