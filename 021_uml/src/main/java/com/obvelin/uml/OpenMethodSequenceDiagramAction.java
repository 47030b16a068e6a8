/*
 * Opens a sequence diagram for a selected Java method and then adjusts the opened diagram's
 * preferences so that returns and parameters are hidden and calls are shown. Only the first
 * element of the last structured selection counts, and anything but an IMethod is ignored.
 */
package com.obvelin.uml;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenMethodSequenceDiagramAction implements IObjectActionDelegate {
	public IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	public void run(IAction action) {
		if (selection == null)
			return;
		Object selectedObject = selection.getFirstElement();
		if (!(selectedObject instanceof IMethod))
			return;

		IMethod javaMethod = (IMethod) selectedObject;
		// The model is cast to SequenceDiagramEditModel, so openSequenceDiagram must yield an
		// editor with that model type. The preferences are changed only after the diagram is open.
		SequenceDiagramPreference sequenceDiagramPreference = ((SequenceDiagramEditModel) UMLDiagramUI
				.openSequenceDiagram(javaMethod).getModel()).getPreference();
		sequenceDiagramPreference.setShowReturns(false);
		sequenceDiagramPreference.setShowParameters(false);
		sequenceDiagramPreference.setShowCalls(true);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
