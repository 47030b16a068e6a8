/*
 * Builds an undoable compound command that shows a classifier's inherited members and gathers
 * delete commands for the generalization edit models recorded as hidden by that step. It holds
 * three children: an anonymous command that calls addInheritedMembers and collects the results, an
 * always-executable compound that receives the delete commands it produces, and a
 * MoveClassifiersCommand for the same classifier part. The anonymous command reaches the viewer's
 * edit part registry through the static getViewer accessor.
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

public class ClassifierHidingCommand extends CompoundEditCommand {
	private GraphicalViewer viewer;

	public ClassifierHidingCommand(GraphicalViewer viewer,
            final ClassifierEditPart3 classifierPart, final MemberFigure memberFigure) {
		// Always executable container for the delete commands collected
		// while the hide command executes.
		final CompoundEditCommand alwaysEnabled = new CompoundEditCommand() {
			@Override
			public boolean canExecute() {
				return true;
			}

			@Override
			public boolean canUndo() {
				return true;
			}
		};
		final CommandBase hideCommand = new CommandBase() {
			private ClassifierEditPart3 classifier;

			// Filled by addInheritedMembers and read by both execute and undo, so undo acts on
			// what the last execute recorded.
			private AddedModelsCollector state = new AddedModelsCollector();

			private MemberFigure member;

			private CompoundEditCommand target;

			{
				classifier = classifierPart;
				member = memberFigure;
				target = alwaysEnabled;
				setLabel(Messages.getMessage(211));
			}

			@Override
			public void execute() {
				ClassifierEditModel ceModel = (ClassifierEditModel) classifier
						.getEditModel();
				// The edit model records the added, selected and hidden edit models in state, and
				// the rest of execute only reads them back from it.
				ceModel.addInheritedMembers(member, state, ShowScope.getByValue(1));
				boolean hasEntoHidden = true;
				// A single REQ_DELETE request is shared by every delete command requested below.
				GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);
				Stack stateModels = state.getHidenEditModels();
				Map partRegistry = getViewer(ClassifierHidingCommand.this).getEditPartRegistry();
				Command cmd;
				HashSet selections = state.getSelectedEditModels();
				if (hasEntoHidden) {
					Stack generalizationEditModels = state
							.getHidenGeneralizationEditModels();
					// Popping drains the hidden generalization stack, so each collected model
					// yields one delete command. A model with no entry in the registry makes get
					// return null, and the getCommand call then throws NullPointerException.
					while (!generalizationEditModels.isEmpty()) {
						GeneralizationEditModel gem = (GeneralizationEditModel) generalizationEditModels.pop();
						gem.getSource();
						cmd = ((EditPart) partRegistry.get(gem)).getCommand(deleteRequest);
						target.add(cmd);
					}

				} else {
					while (!stateModels.isEmpty()) {
						GraphicalEditModel gem = (GraphicalEditModel) stateModels.pop();
						// if gem is not selected.
						if (!selections.contains(gem)) {
							cmd = ((EditPart) partRegistry.get(gem)).getCommand(deleteRequest);
							target.add(cmd);
						}
					}
					Stack generalizationEditModels = state
							.getHidenGeneralizationEditModels();
					while (!generalizationEditModels.isEmpty()) {
						GeneralizationEditModel gem = (GeneralizationEditModel) generalizationEditModels.pop();
						if (selections.contains(gem.getSource())) {
							cmd = ((EditPart) partRegistry.get(gem)).getCommand(deleteRequest);
							target.add(cmd);
						}
					}
				}
			}

			@Override
			public void undo() {
				// Pops each edit model recorded as added and only refreshes its colors.
				Stack stack = state.getAddEditModels();
				while (!stack.empty()) {
					GraphicalEditModel gem = (GraphicalEditModel) stack.pop();
					gem.updateColors();
				}
				stack.removeAllElements();
			}

		};
		// Kept for the anonymous command, which reads it through getViewer when it executes.
		this.viewer = viewer;
		// The children are added in this order: the collecting command, then the container it
		// fills, then the move command.
		add(hideCommand);
		add(alwaysEnabled);
		add(new MoveClassifiersCommand(classifierPart));
		setLabel(Messages.getMessage(209));
	}

	public static GraphicalViewer getViewer(
			ClassifierHidingCommand classifierHidingCommand) {
		return classifierHidingCommand.viewer;
	}

}
