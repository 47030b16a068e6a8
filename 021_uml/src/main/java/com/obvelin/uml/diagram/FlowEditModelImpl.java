/*
 * Edit model for a flow wire between object instances. The flow's stereotype is chosen in a dialog
 * and shown as the wire's name in guillemets. promptFlow and isTargetAllowed both go through
 * showFlowDialog. On OK, that method stores the dialog text as the tooltip, rebuilds the name
 * through beforeRefresh and fires a "Model" change. EMF reflection reaches the flow label under
 * feature id 42 through eGet, eSet, eUnset and eIsSet.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class FlowEditModelImpl extends WireEditModelImpl implements
		FlowEditModel {

	/**
	 * The default value of the '{@link #getFlowLabel() <em>Label Value</em>}'
	 * attribute.
	 */
	public static final String DEFAULT_LABEL = null;

	/**
	 * The cached value of the '{@link #getFlowLabel() <em>Label Value</em>}'
	 * attribute.
	 */
	public String labelValue = DEFAULT_LABEL;

	public FlowEditModelImpl() {
		super();
	}

	public void promptFlow() {
		boolean pushed = showFlowDialog(Messages
				.getString(473), Messages
				.getString(474));
		// The wire refreshes only when the dialog was confirmed.
		if (pushed) {
			refresh();
		}
	}

	/**
	 * Returns true only for Window.OK; a cancelled dialog leaves the tooltip and name unchanged.
	 * The dialog is locked whenever the owning module is locked.
	 */
	private boolean showFlowDialog(String title, String description) {
		IWorkbench workBench = UMLPlugin.getDefault().getWorkbench();
		StereotypeDialog2 flowDlg = new StereotypeDialog2(workBench
				.getActiveWorkbenchWindow().getShell(), title, description,
				StereotypeKeywords.FLOW_STEREOTYPES, getModule().getProject());
		flowDlg.setEditModel(this);
		flowDlg.setLocked(getModule().isLocked());
		if (flowDlg.open() == Window.OK) {
			setTooltip(flowDlg.getText());
			beforeRefresh();
			fireChange("Model");
			return true;
		}
		return false;
	}

	/**
	 * Connecting to a target therefore opens the flow dialog, and cancelling it rejects the
	 * target.
	 */
	public boolean isTargetAllowed(GraphicalEditModel object) {
		if (!super.isTargetAllowed(object)) {
			return false;
		}
		return showFlowDialog(Messages
				.getString(466), Messages
				.getString(467));
	}

	@Override
	public void beforeRefresh() {
		// A null or empty stereotype clears the name instead of producing wrapped empty text.
		if (stereotype != null && !stereotype.equals("")) {
			setName(GuillemetUtil.wrap(stereotype));
		} else {
			setName("");
		}
	}

	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		if (!super.canConnect(source, target)) {
			return false;
		}
		boolean sourceFailed = false;
		boolean targetFailed = false;
		// Null arguments fall back to the wire's current ends, so the end being changed is checked
		// together with the end already attached.
		if (source == null) {
			source = getSource();
		}
		if (target == null) {
			target = getTarget();
		}
		// an end fails when it is set to something other than an object instance
		sourceFailed = source == null
				|| source instanceof ObjectInstanceEditModel ? false : true;
		targetFailed = target == null
				|| target instanceof ObjectInstanceEditModel ? false : true;
		// A null end does not count as failing, so a wire with only one end set passes this check.
		if (sourceFailed || targetFailed) {
			return false;
		}
		return true;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FLOW_EDIT_MODEL;
	}

	public String getFlowLabel() {
		return labelValue;
	}

	public void setFlowLabel(String newLabelValue) {
		setTooltip(newLabelValue);
		labelValue = DEFAULT_LABEL;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		// Feature id 42 is the flow label; every other id is passed to the superclass.
		case 42:
			return getFlowLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setFlowLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			setFlowLabel(DEFAULT_LABEL);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			// Because DEFAULT_LABEL is null, the label counts as set whenever labelValue is
			// non-null.
			return DEFAULT_LABEL == null ? labelValue != null
					: !DEFAULT_LABEL.equals(labelValue);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies show only the inherited text; otherwise the label is appended, for example "
		// (labelValue: null)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(')');
		return result.toString();
	}

}
