/*
 * Frame edit part whose dialog methods open frame settings for its FrameEditModel and run the
 * dialog's command once the user confirms. openAndExecute runs that command directly.
 * refreshDialog reopens the dialog on the frame's owner model and passes the command to
 * CommandExecutor instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.uml.Classifier;

public class SequenceFrameAction extends AbstractFrameEditPart implements DiagramActionHandler{
	
	public SequenceFrameAction(FrameEditModel model,String name,IProject p,EditContext context) {
		super(model,name,p,context);
	}

	public SequenceFrameAction(FrameEditModel model, Classifier umlClassifier,IProject p, EditContext context) {
		super(model, umlClassifier,p,  context);
	}

	public boolean openAndExecute(GraphicalEditModel diagram) {
		return openDialog(diagram, true);
	}
	
	/**
	 * Returns true only when the dialog returns 0. diagram.getDiagram() must be a
	 * SequenceDiagramEditModel, and execute is passed to the dialog as well as deciding how the
	 * command runs.
	 */
	public boolean openDialog(GraphicalEditModel diagram, boolean execute) {
		FrameEditModel model = (FrameEditModel) getEditModel();
		FrameSettingsDialog dialog = new FrameSettingsDialog(UMLPlugin.getActiveShell(),
				(SequenceDiagramEditModel) diagram.getDiagram(), model, execute);
		if (dialog.open() == 0) {
			Command command = dialog.getCommand();
			if (execute) {
				command.execute();
			} else {
				CommandExecutor.execute(diagram, command);
			}
			return true;
		}
		return false;
	}
	
	public void refreshDialog() {
		openDialog(((FrameEditModel)getEditModel()).getOwnerModel(), false);
	}
	
	public String getLabel() {
		return null;
	}
}
