/*
 * Collaboration message node that selects an operation. Both constructors pass straight to the
 * base class, creation is accepted from any source, and the classifier comes from the instance at
 * the far end of the message's wire.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Collaboration message element.
 */
public class CollaborationMessageNode extends OperationSelectionEditModel {

	public CollaborationMessageNode(CollaborationMessageEditModel model,
                                    String operationName, IProject project,
                                    EditContext context) {
		super (model, operationName, project, context);
	}

	public CollaborationMessageNode(CollaborationMessageEditModel model,
                                    NamedElement message, IProject project,
                                    EditContext context) {
		super (model, message, project, context);
	}

	@Override
    public boolean canCreateFrom(GraphicalEditModel source) {
		// Accepts every source, including null, with no check.
		return true;
	}

	@Override
	public Classifier getClassifier() {
		// The edit model must be a wire whose target is a collaboration instance whose source
		// object is a classifier, or one of the casts throws ClassCastException.
		return (Classifier) ((CollaborationInstanceEditModel) ((WireEditModel) getEditModel())
				.getTarget()).getSourceObject();
	}
}
