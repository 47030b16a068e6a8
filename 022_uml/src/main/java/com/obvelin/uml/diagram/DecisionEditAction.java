/*
 * Editor action for a decision edit model; its constructor passes everything to
 * AbstractStateItemEditor, and clearState is overridden to do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.core.resources.IProject;

public class DecisionEditAction extends AbstractStateItemEditor {
	public DecisionEditAction(DecisionEditModel decision, String elementName, IProject project, EditContext diagramContext) {
		super(decision, elementName, project, diagramContext);
	}

	@Override
	public void clearState() {
		// Nothing to do.
	}
}
