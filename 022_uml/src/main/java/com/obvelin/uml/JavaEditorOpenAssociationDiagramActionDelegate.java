/*
 * Implements openDiagram for the inherited type-open action by passing the element to
 * UMLDiagramUI.openAssociationDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenAssociationDiagramActionDelegate extends
		JavaEditorTypeOpenActionDelegate {

	@Override
	public void openDiagram(IJavaElement type) {
		UMLDiagramUI.openAssociationDiagram(type);
	}

}
