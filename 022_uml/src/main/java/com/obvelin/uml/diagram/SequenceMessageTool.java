/*
 * Frame adapter whose accept and clear-state steps both open a FrameTypeDialog for the frame edit
 * model within its sequence diagram. On OK, the dialog's command runs and the call returns true;
 * on cancel, nothing runs and the call returns false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.FrameTypeDialog;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;

public class SequenceMessageTool extends DependencyWireAdapter implements NameProvider {
	public SequenceMessageTool(FrameEditModel edit, String label, IProject project,
			EditContext context) {
		super(edit, label, project, context);
	}

	public SequenceMessageTool(FrameEditModel edit, Classifier tgtClassifier, IProject project,
			EditContext context) {
		super(edit, tgtClassifier, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel owner) {
		return openMessageDialog(owner, true);
	}

	public boolean openMessageDialog(GraphicalEditModel owner, boolean execute) {
		FrameEditModel frameEdit = (FrameEditModel) getEditModel();
		// owner.getOwner() must be a SequenceDiagramEditModel, or this cast throws.
		FrameTypeDialog dialog = new FrameTypeDialog(UMLPlugin.getActiveShell(), (SequenceDiagramEditModel) owner.getOwner(), frameEdit,
				execute);
		boolean b = dialog.open() == Window.OK;
		if (b) {
			Command command = dialog.getCommand();
			// With execute set, the command runs directly; otherwise it goes through
			// CommandStackRegistry for the owner.
			if (execute) {
				command.execute();
			} else {
				CommandStackRegistry.execute(owner, command);
			}
			return true;
		}
		return false;
	}

	@Override
	public void clearState() {
		FrameEditModel frameEdit = (FrameEditModel) getEditModel();
		// Uses the frame's parent as the owner and takes the registry path.
		openMessageDialog(frameEdit.getParent(), false);
	}

	public String addAdapter() {
		return null;
	}

}
