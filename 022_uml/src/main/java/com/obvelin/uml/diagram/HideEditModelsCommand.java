/*
 * Hides inherited members of a classifier figure and deletes the diagram parts that hiding leaves
 * behind, as one undoable step. The constructor chains a hide step, which calls
 * removeInheritedMembers with a collector and turns the collected models into GEF delete commands,
 * and an inner compound that receives those commands. The inner compound therefore has content
 * only after the hide step has executed.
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
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class HideEditModelsCommand extends CompoundEditCommand {
	private GraphicalViewer viewer;

	public HideEditModelsCommand(GraphicalViewer viewer,
			final SchemaEditHost synchronizer,
			final MemberFigure member) {
		// Reports executable and undoable even while empty, since it is only filled when the hide
		// step executes.
		CompoundEditCommand compositeCommand = new CompoundEditCommand() {
			public boolean canExecute() {
				return true;
			}

			public boolean canUndo() {
				return true;
			}
		};
		CommandBase hideCommand = new CommandBase() {
			private SchemaEditHost editSynchronizer;

			private AddedModelsCollector collector;

			private MemberFigure memberFigure;

			private CompoundEditCommand noOpCommand;

			{
				collector = new AddedModelsCollector();
				editSynchronizer = synchronizer;
				memberFigure = member;
				noOpCommand = compositeCommand;
				setLabel(Messages.getMessage(213));
			}

			public void execute() {
				ClassifierEditModel editModel = (ClassifierEditModel) editSynchronizer
						.getEditModel();
				editModel.removeInheritedMembers(memberFigure, collector,
						ShowScope.getByValue(1));

				GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);

				Stack hiden = collector.getHidenEditModels();
				// Each hidden model that is not in the selected set must have an edit part in the
				// viewer's registry, or part is null below.
				Map registry = getViewer(HideEditModelsCommand.this).getEditPartRegistry();

				HashSet selected = collector.getSelectedEditModels();
				while (!hiden.isEmpty()) {
					GraphicalEditModel tmp = (GraphicalEditModel) hiden.pop();
					if (!selected.contains(tmp)) {
						EditPart part = (EditPart) registry.get(tmp);
						Command delCommand = part.getCommand(request);
						noOpCommand.add(delCommand);
					}
				}
				Stack hidenGeneral = collector.getHidenGeneralizationEditModels();
				while (!hidenGeneral.isEmpty()) {
					GeneralizationEditModel tmp = (GeneralizationEditModel) hidenGeneral
							.pop();
					
					// A generalization is deleted only when its source is among the selected
					// models, the opposite test from the loop above.
					if (selected.contains(tmp.getSource())) {
						EditPart part = (EditPart) registry.get(tmp);
						Command delCommand = part.getCommand(request);
						noOpCommand.add(delCommand);
					}
				}
			}

			// Undo does not restore models itself; it recolors each model the collector recorded
			// as added and empties that stack.
			public void undo() {
				Stack part = collector.getAddEditModels();
				while (!part.empty()) {
					GraphicalEditModel tmp = (GraphicalEditModel) part.pop();
					tmp.updateColors();
				}
				part.removeAllElements();
			}
		};
		// Assigned after the hide step is built; execute reads it through getViewer only when it
		// runs, so the value is in place by then.
		this.viewer = viewer;
		add(hideCommand);
		add(compositeCommand);
		setLabel(Messages.getMessage(506));
	}

	static GraphicalViewer getViewer(HideEditModelsCommand command2) {
		return command2.viewer;
	}
}
