/*
 * Hides the generalizations chosen in the checked tree and queues delete commands for their edit
 * parts in the sibling trigger compound. After hideGeneralizations fills the history, each hidden
 * edit model outside the selected set gets a delete command. Hidden generalizations are kept only
 * when the model they generalize is selected. Undo removes the edit models recorded as added from
 * the diagram.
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

class HideGeneralizationsUndoCommand extends CommandBase {

	private ClassBaseEditor editor;

	private AddedModelsCollector history = new AddedModelsCollector();

	private CheckedTreeState selection;

	private HideGeneralizationsTrigger cLast;
	final HideGeneralizationsCommand owner;

	public HideGeneralizationsUndoCommand(HideGeneralizationsCommand owner,
			ClassBaseEditor editor, CheckedTreeState selection,
			HideGeneralizationsTrigger cLast) {
		super();
		this.owner = owner;
		this.editor = editor;
		this.selection = selection;
		this.cLast = cLast;
		setLabel(Messages.get(213)); //$NON-NLS-1$
	}

	@Override
	public void execute() {
		ClassifierEditModel classifierEditModel = (ClassifierEditModel) editor
				.getEditModel();
		classifierEditModel.hideGeneralizations(selection, history, ShowScope.of(1));

		GroupRequest dr = new GroupRequest(RequestConstants.REQ_DELETE);
		Stack deleteModels = history.getHidenEditModels();
		// This is read through the owner, which must have set its viewer before execution.
		Map registry = owner.viewer.getEditPartRegistry();

		HashSet selectedEditModels = history.getSelectedEditModels();
		// Example: with selected {A}, hidden models A and B, and generalizations g1 of A and g2 of
		// B, only B's and g1's edit parts get delete commands.
		while (!deleteModels.isEmpty()) {
			GraphicalEditModel em = (GraphicalEditModel) deleteModels.pop();
			if (selectedEditModels.contains(em)) {
				continue;
			}
			EditPart ep = (EditPart) registry.get(em);
			Command c = ep.getCommand(dr);
			cLast.add(c);
		}
		Stack generalizations = history.getHidenGeneralizationEditModels();
		while (!generalizations.isEmpty()) {
			GeneralizationEditModel gem = (GeneralizationEditModel) generalizations
					.pop();
			if (!selectedEditModels.contains(gem.getGeneralizedEditModel())) {
				continue;
			}
			EditPart ep = (EditPart) registry.get(gem);
			Command c = ep.getCommand(dr);
			cLast.add(c);
		}
	}

	@Override
	public void undo() {
		// Only the added models are reversed here; the hidden stacks were already emptied during
		// execute.
		Stack stack = history.getAddEditModels();
		while (!stack.empty()) {
			GraphicalEditModel m = (GraphicalEditModel) stack.pop();
			m.removeFromDiagram();
		}
		stack.removeAllElements();
	}
}
