/*
 * Hides the checked elements from the class editor's classifier edit model and turns the hidden
 * generalizations into delete commands. Each hidden generalization edit model is looked up in the
 * owning command's viewer registry. The delete command its edit part returns is appended to the
 * shared trigger compound, which is filled only when this command executes. Undo removes from the
 * diagram the edit models that the hide step recorded as added.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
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

class HideEditModelsCommand extends GuardedCommand {

	private ClassBaseEditor editor;

	/**
	 * Collects the hidden, added and selected edit models during hideElements; undo reads the
	 * added ones from it.
	 */
	private AddedModelsCollector history = new AddedModelsCollector();

	private CheckedTreeState selection;

	/**
	 * Sibling compound that receives the delete commands built in doExecute.
	 */
	private HideTriggerCommand cLast;
	final HideElementsCommand owner;

	public HideEditModelsCommand(HideElementsCommand owner,ClassBaseEditor editor,
			CheckedTreeState selection, HideTriggerCommand cLast) {
		super();
		this.owner = owner;
		this.editor = editor;
		this.selection = selection;
		this.cLast = cLast;
		setLabel(Messages.get(211)); //$NON-NLS-1$
	}

	@Override
	protected void doExecute() {
		ClassifierEditModel classifierEditModel = (ClassifierEditModel) editor
				.getEditModel();
		classifierEditModel.hideElements(selection, history,ShowScope.of(1));

		// always true, so the else branch never runs
		boolean showGeneralizations = true;

		GroupRequest dr = new GroupRequest(RequestConstants.REQ_DELETE);
		Stack deleteModels = history.getHidenEditModels();
		// The viewer is read from the owner at execution time, so the owner must have assigned it
		// before this runs.
		Map registry = owner.viewer.getEditPartRegistry();

		HashSet selectedEditModels = history.getSelectedEditModels();
		if (showGeneralizations) {
			Stack generalizations = history
					.getHidenGeneralizationEditModels();
			// Popping empties the recorded stack, so a later execution only sees what that run's
			// hideElements call pushed.
			while (!generalizations.isEmpty()) {
				GeneralizationEditModel gem = (GeneralizationEditModel) generalizations
						.pop();
				gem.getGeneralizedEditModel();
				EditPart ep = (EditPart) registry.get(gem);
				Command c = ep.getCommand(dr);
				cLast.add(c);
			}
		} else {
			while (!deleteModels.isEmpty()) {
				GraphicalEditModel em = (GraphicalEditModel) deleteModels.pop();
				if (selectedEditModels.contains(em)) {
					continue;
				}
				EditPart ep = (EditPart) registry.get(em);
				Command c = ep.getCommand(dr);
				cLast.add(c);
			}
			Stack generalizations = history
					.getHidenGeneralizationEditModels();
			while (!generalizations.isEmpty()) {
				GeneralizationEditModel gem = (GeneralizationEditModel) generalizations
						.pop();
				if (!selectedEditModels.contains(gem
						.getGeneralizedEditModel())) {
					continue;
				}
				EditPart ep = (EditPart) registry.get(gem);
				Command c = ep.getCommand(dr);
				cLast.add(c);
			}
		}
	}

	@Override
	public void undo() {
		Stack stack = history.getAddEditModels();
		while (!stack.empty()) {
			GraphicalEditModel m = (GraphicalEditModel) stack.pop();
			m.removeFromDiagram();
		}
		stack.removeAllElements();
	}
}
