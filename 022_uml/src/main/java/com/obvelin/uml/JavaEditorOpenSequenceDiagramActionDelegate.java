/*
 * When run, opens a sequence diagram for the method from getSelectedMethod, or calls showError
 * when no method is returned.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;

public class JavaEditorOpenSequenceDiagramActionDelegate extends
		JavaEditorMethodOpenActionDelegate {

	public void run(IAction action) {
		IMethod method = getSelectedMethod();
		if (method != null) {
			UMLDiagramUI.openSequenceDiagram(method);
		} else {
			showError();
		}
	}

}
