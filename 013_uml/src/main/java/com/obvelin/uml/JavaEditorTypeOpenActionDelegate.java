/*
 * Resolves the selected type and shows an error when there is none. Otherwise it calls the
 * subclass's openDiagram while a reverse-engineering flag is set on ProjectModelFacade. run is
 * final, so subclasses only choose the diagram.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.dialogs.Messages;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public abstract class JavaEditorTypeOpenActionDelegate extends
		JavaEditorActionDelegate {

	protected abstract void openDiagram(IJavaElement selectedElement);

	public final void run(IAction action) {
		IType selectedType = getSelectedType();
		if (selectedType == null) {
			showError();
			return;
		}
		try {
			ProjectModelFacade.setShouldLaunchReverseEngineering(true);
			openDiagram(selectedType);
		} finally {
			// Cleared in finally, so an exception from openDiagram cannot leave the flag set for
			// later calls.
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	protected void showError() {
		MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.get(421),
				Messages.get(1233));
	}
}
