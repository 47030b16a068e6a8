/*
 * Editor for a decision pseudostate, built from a label or an existing Pseudostate; clearState is
 * overridden to do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

/**
 * A decision node representing a Decision. 
 */
public class PseudostateDecisionNode extends AbstractStateItemEditor {

    public PseudostateDecisionNode(DecisionEditModel schemaModel, String label, IProject project, EditContext context) {
        super(schemaModel, label, project, context);
    }

    public PseudostateDecisionNode(DecisionEditModel schemaModel, Pseudostate pseudostate, IProject project, EditContext context) {
        super(schemaModel, pseudostate, project, context);
    }

    @Override
    public void clearState() {
    }
}
