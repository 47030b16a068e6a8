/*
 * A message element model that accepts every graphical edit model and takes its classifier from
 * the target end of the message's wire. getClassifier requires the edit model to be a
 * WireEditModel whose target is a CollaborationInstanceEditModel holding a Classifier; any other
 * shape ends in a ClassCastException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class MessageClassifierModel extends MessageElementModel {

	public MessageClassifierModel(CollaborationMessageEditModel messageModel,
			String name, IProject project, EditContext context) {
		super(messageModel, name, project, context);
	}

	public MessageClassifierModel(CollaborationMessageEditModel messageModel,
			NamedElement namedElement, IProject project, EditContext context) {
		super(messageModel, namedElement, project, context);
	}

	/**
	 * Returns true with no type check, so nothing is rejected here.
	 */
	public boolean isAccepted(GraphicalEditModel g) {
		return true;
	}
	
	public Classifier getClassifier() {
		WireEditModel wireEditModel = (WireEditModel)getEditModel();
		CollaborationInstanceEditModel collaborationInstance = (CollaborationInstanceEditModel)wireEditModel.getTarget();
		return (Classifier)collaborationInstance.getModelElement();
	}
	
}
