/*
 * Command for a sequence message sent from a lifeline to itself. Before it executes, the user must
 * confirm the message on a wizard page unless the message model is already confirmed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class SelfSequenceMessageCommand extends SequenceMessageCommand2 {

	public SelfSequenceMessageCommand(SequenceMessageEditModel model,
			String label, IProject project, EditContext events) {
		super(model, label,project, events);
	}
	
	public SelfSequenceMessageCommand(SequenceMessageEditModel model,
			NamedElement element, IProject project, EditContext events) {
		super(model, element,project, events);
	}

	/**
	 * 弹出对话框确认消息
	 * @param model
	 * @return boolean
	 */
	public boolean confirmExecute(GraphicalEditModel model) {
		// A target that is not an activation model is refused without any dialog.
		if (!(model instanceof AbstractActivationEditModel)) {
			return false;
		}
		IProject project = ((AbstractActivationEditModel) model).getDiagramModel().getProject();		
		// fModel must be a self-message edit model, or this cast fails.
		SelfSequenceMessageEditModel sm = (SelfSequenceMessageEditModel) fModel;

		// An already confirmed message skips the dialog, so the user confirms each message model
		// at most once.
		if (((Object) getMessageModel().getState()).equals(EditModelState.CONFIRMED))
			return true;

		final SelfSequenceMessageWizardPage sd = new SelfSequenceMessageWizardPage(
				UMLPlugin.getShell(),project,  sm, true);

		// A return code of 0 counts as accepted. The state then becomes confirmed, so later calls
		// return true at once.
		if (sd.open() == 0) {
			// 更改图表模型的状态
			getMessageModel().setState(EditModelState.CONFIRMED);
			return true;
		}

		return false;
	}
}
