/*
 * Binds the GMF diagram action bars to the use case diagram editor by its class and its editor ID.
 */
package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

public class UMLUseCaseDiagramActionBarContributor extends
		DiagramActionBarContributor {

	public Class getEditorClass() {
		return UMLUseCaseDiagramEditor.class;
	}

	public String getEditorId() {
		return "org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorID";
	}
}
