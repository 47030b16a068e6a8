/*
 * Hands the type resolved from the Java editor's selection to
 * UMLDiagramUI.openPackageScopedDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenInheritanceDiagramActionDelegate extends JavaEditorTypeOpenActionDelegate {

	@Override
	public void openDiagram(IJavaElement selectedElement) {
		UMLDiagramUI.openPackageScopedDiagram(selectedElement);
	}

}
