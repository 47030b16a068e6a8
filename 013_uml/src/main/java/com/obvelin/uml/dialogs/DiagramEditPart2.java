/*
 * Tree edit part for a diagram model whose children are the diagram's child list. On top of the
 * inherited policies it installs an orphan policy and a tree container policy under string role
 * keys.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

/**
 * Diagram EditPart
 */
public class DiagramEditPart2 extends ModelTreeEditPart {

	public DiagramEditPart2(Object model) {
		super(model);
	}

	public DiagramEditPart2() {
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ContainerEditPolicy",new OrphanChildrenPolicy());
		installEditPolicy("TreeContainerEditPolicy",new DiagramTreeContainerPolicy());
	}


	protected DiagramEditModel getDiagramModel() {
		return (DiagramEditModel) getModel();
	}

	protected List getModelChildren() {
		return getDiagramModel().getChildren();
	}
}
