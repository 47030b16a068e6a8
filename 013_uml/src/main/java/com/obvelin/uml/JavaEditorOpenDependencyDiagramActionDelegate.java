/*
 * Hands the type resolved from the Java editor's selection to
 * UMLDiagramUI.openProjectScopedDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenDependencyDiagramActionDelegate extends JavaEditorTypeOpenActionDelegate {

	@Override
	public void openDiagram(IJavaElement selectedElement) {
		UMLDiagramUI.openProjectScopedDiagram(selectedElement);
	}

}
