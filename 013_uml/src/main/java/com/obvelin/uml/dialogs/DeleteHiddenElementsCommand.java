/*
 * Applies a checked-tree visibility state to a classifier diagram and turns the elements that
 * become hidden into GEF delete commands. Execute lets the classifier edit model fill a collector
 * with hidden models, hidden generalizations and selected models. It then looks up each model's
 * edit part in the viewer's registry and appends that part's delete command to the caller's
 * command list. Undo only detaches models the collector recorded as added, and leaves the delete
 * commands to the list that received them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.HashSet;
import java.util.Map;
import java.util.Stack;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

class DeleteHiddenElementsCommand extends CommandBase {

	private CheckedTreeState source;

	private CommandList compoundCommand;

	private ClassifierEditPart2 diagram;

	private AddedModelsCollector editState = new AddedModelsCollector();

	final DiagramEditor editor;

	public DeleteHiddenElementsCommand(DiagramEditor diagramEditor,
			ClassifierEditPart2 diagram2, CheckedTreeState source,
			CommandList compoundCommand) {
		editor = diagramEditor;
		diagram = diagram2;
		this.source = source;
		this.compoundCommand = compoundCommand;
		setLabel(Messages.getString(213));
	}

	@Override
	public void execute() {
		((ClassifierEditModel) diagram.getEditModel()).applyVisibility(source,
				editState, ShowScope.get(1));

		// One delete request is reused for every edit-part lookup.
		final GroupRequest deleteReq = new GroupRequest(
				RequestConstants.REQ_DELETE);

		// delete icon, image, connection
		Stack stack = editState.getHidenEditModels();
		Map map = editor.viewer.getEditPartRegistry();
		HashSet set = editState.getSelectedEditModels();
		while (!stack.isEmpty()) {
			GraphicalEditModel model = (GraphicalEditModel) stack.pop();
			// A hidden model that is also selected is kept, not deleted.
			if (!set.contains(model)) {
				Command command = ((EditPart) map.get(model))
						.getCommand(deleteReq);
				compoundCommand.add(command);
			}
		}

		// delete generalization
		Stack generalizations = editState.getHidenGeneralizationEditModels();
		while (!generalizations.isEmpty()) {
			GeneralizationEditModel model = (GeneralizationEditModel) generalizations
					.pop();
			// A hidden generalization is deleted only when its source model is in the selected
			// set, the reverse of the test above.
			if (set.contains(model.getSourceModel())) {
				Command command = ((EditPart) map.get(model))
						.getCommand(deleteReq);
				compoundCommand.add(command);
			}
		}
	}

	@Override
	public void undo() {

		Stack stack = editState.getAddEditModels();
		while (!stack.empty()) {
			((GraphicalEditModel) stack.pop()).removeFromParent();
		}
		stack.removeAllElements();
	}

}
