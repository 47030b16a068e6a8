/*
 * Builds an undoable command that removes the hidden generalizations of a classifier shown in the
 * editor. An inner edit command gathers the hidden elements into a collector when it runs, then
 * asks each generalization's edit part in the viewer for a delete command and adds it to a
 * compound. That compound is added to this command after the gathering step, so it stays empty
 * until the step has run. Undo of the gathering step removes the edit models the collector
 * recorded as added.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.HashSet;
import java.util.Map;
import java.util.Stack;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class HiddenElementsDeleteCommand extends CompoundCommand2
{
	private GraphicalViewer viewer;

	public HiddenElementsDeleteCommand(GraphicalViewer viewer, DiagramEditor diagramEditor, MemberFigure treeNode)
	{
		// It reports itself executable and undoable whatever it holds, so being empty when built
		// does not block it.
		final CompoundCommand2 compoundCommand = new CompoundCommand2()
		{
			public boolean canExecute() {
				return true;
			}

			public boolean canUndo() {
				return true;
			}
		};
		AbstractEditCommand abstractAction = new AbstractEditCommand()
		{
			// Collector of hidden, selected, generalization and added edit models; it is filled
			// during execute and read again by undo.
			private AddedModelsCollector state = new AddedModelsCollector();
			private DiagramEditor editor = diagramEditor;
			private MemberFigure node = treeNode;
			private CompoundCommand2 compound = compoundCommand;

			{
				setLabel(Messages.getString(211));
			}

			public void execute() {
				ClassifierEditModel classifier = (ClassifierEditModel)editor.getEditModel();

				// The editor's edit model must be a ClassifierEditModel, or this cast fails.
				classifier.collectHiddenElements(this.node, this.state, ShowScope.get(1));
				GroupRequest deleteRequest = new GroupRequest("delete");

				Stack stackElements = this.state.getHidenEditModels();
				Map registry = HiddenElementsDeleteCommand.getViewer(HiddenElementsDeleteCommand.this).getEditPartRegistry();

				HashSet excludeSet = this.state.getSelectedEditModels();

				boolean restoreGeneralization = true;
				if (restoreGeneralization) {
					Stack generalizationStack = this.state.getHidenGeneralizationEditModels();
					while (!generalizationStack.isEmpty()) {
						GeneralizationEditModel edit = (GeneralizationEditModel)generalizationStack.pop();
						edit.getSource();
						// Edit parts are found through the viewer's registry keyed by edit model,
						// so each generalization must have a live edit part.
						EditPart editPart = (EditPart)registry.get(edit);
						Command command = editPart.getCommand(deleteRequest);
						this.compound.add(command);
					}
				} else {
					while (!stackElements.isEmpty()) {
						GraphicalEditModel graphical = (GraphicalEditModel)stackElements.pop();
						if (!excludeSet.contains(graphical)) {
							EditPart editPart = (EditPart)registry.get(graphical);
							Command command = editPart.getCommand(deleteRequest);
							this.compound.add(command);
						}
					}

					Stack generalizationStack = this.state.getHidenGeneralizationEditModels();
					while (!generalizationStack.isEmpty()) {
						GeneralizationEditModel edit = (GeneralizationEditModel)generalizationStack.pop();
						if (excludeSet.contains(edit.getSource())) {
							EditPart editPart = (EditPart)registry.get(edit);
							Command command = editPart.getCommand(deleteRequest);
							this.compound.add(command);
						}
					}
				}
			}

			public void undo()
			{
				// Removes, last one first, every edit model the collector recorded as added, then
				// clears the stack.
				Stack addEditModels = this.state.getAddEditModels();

				while (!addEditModels.empty()) {
					GraphicalEditModel gem = (GraphicalEditModel)addEditModels.pop();
					gem.remove();
				}
				addEditModels.removeAllElements();
			}
		};
		// The viewer is stored here because the inner command reads it through getViewer when it
		// executes.
		this.viewer = viewer;
		// Order matters: the gathering command fills the compound that is added just after it.
		add(abstractAction);
		add(compoundCommand);

		add(new ElementEditPolicy(diagramEditor));
		setLabel(Messages.getString(209));
	}

	/**
	 * Static access to the viewer, used by the anonymous inner command.
	 */
	public static GraphicalViewer getViewer(HiddenElementsDeleteCommand command) {
		return command.viewer;
	}
}
