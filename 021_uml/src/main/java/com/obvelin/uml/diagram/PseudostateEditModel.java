/*
 * Both constructors take a decision edit model as parent, given either a name for a new
 * pseudostate or an existing Pseudostate, and leave all other work to the base state-item editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

/**
 * Presents a pseudostate held by a decision edit model.
 */
public class PseudostateEditModel extends AbstractStateItemEditor implements IActivityElementEditPart {

	public PseudostateEditModel(DecisionEditModel parentPart,
			final String name, final IProject diagramProject,
			EditContext context) {
		super(parentPart, name, diagramProject, context);
	}

	public PseudostateEditModel(DecisionEditModel parentPart,
			final Pseudostate pseudostate, final IProject diagramProject,
			EditContext context) {
		super(parentPart, pseudostate, diagramProject, context);
	}

	// intentionally does nothing for decision nodes
	public void edit() {
	}
}
