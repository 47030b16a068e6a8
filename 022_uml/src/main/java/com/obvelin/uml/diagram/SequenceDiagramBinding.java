/*
 * Binds a sequence diagram edit model through the diagram element creator, either by qualified
 * name or directly to an existing EPackage; both constructors only forward their arguments.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

public class SequenceDiagramBinding extends DiagramElementCreator implements EditPartHolder {

	public SequenceDiagramBinding(SequenceDiagramEditModel diagramEditModel, String qualifiedName, IProject project, EditContext context) {
		super(diagramEditModel, qualifiedName, project, context);
	}

	public SequenceDiagramBinding(SequenceDiagramEditModel model, EPackage newElement, IProject project, EditContext context) {
		super(model, newElement, project, context);
	}
}
