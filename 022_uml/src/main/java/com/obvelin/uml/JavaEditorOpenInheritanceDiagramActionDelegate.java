/*
 * Implements openDiagram for the inherited type-open action by passing the element to
 * UMLDiagramUI.openInheritanceDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenInheritanceDiagramActionDelegate extends
		JavaEditorTypeOpenActionDelegate {
	
	@Override
	public void openDiagram(IJavaElement type) {
		UMLDiagramUI.openInheritanceDiagram(type);
	}

}
