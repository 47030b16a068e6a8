/*
 * Implements openDiagram for the inherited type-open action by passing the element to
 * UMLDiagramUI.openDependencyDiagram.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IJavaElement;

public class JavaEditorOpenDependencyDiagramActionDelegate extends
		JavaEditorTypeOpenActionDelegate {

	@Override
	public void openDiagram(IJavaElement type) {
		UMLDiagramUI.openDependencyDiagram(type);
	}

}
