/*
 * Implements openDiagram for the inherited type-open action by passing the element to
 * UMLDiagramUI.openClassDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenClassDiagramActionDelegate extends
		JavaEditorTypeOpenActionDelegate {
	
	@Override
	public void openDiagram(IJavaElement type) {
		UMLDiagramUI.openClassDiagram(type);
	}

}
