/*
 * Hands the type resolved from the Java editor's selection to UMLDiagramUI.openElementDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenAssociationDiagramActionDelegate extends JavaEditorTypeOpenActionDelegate {

	@Override
	public void openDiagram(IJavaElement selectedElement) {
		UMLDiagramUI.openElementDiagram(selectedElement);
	}
}
