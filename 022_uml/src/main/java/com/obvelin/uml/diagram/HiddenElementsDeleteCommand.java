/*
 * Compound command that shows a classifier's inherited members and builds delete commands for
 * hidden generalization elements on the graph. A guarded command adds the inherited members
 * through a collector. It then fills an initially empty compound with GEF delete commands taken
 * from the viewer's edit parts. The compound and a ClassifierSyncCommand follow the guarded
 * command in the list.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.dialogs.GuardedCommand;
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

public class HiddenElementsDeleteCommand extends CompoundEditCommand {
	private GraphicalViewer viewer;
	
	public HiddenElementsDeleteCommand(final GraphicalViewer viewer, final ClassifierEditSynchronizer classifierSynchronizer, final MemberFigure treeNode) {
		// Reports executable and undoable unconditionally. It is empty at construction and
		// receives its delete commands only while the guarded command executes.
		final CompoundEditCommand compositeCommand = 
			new CompoundEditCommand(){
				public boolean canExecute(){
					return true;
				}
				
				public boolean canUndo(){
					return true;
				}
			};

		final GuardedCommand undoCommand = new GuardedCommand() {

			private ClassifierEditSynchronizer synchronizer;
			private AddedModelsCollector collector;
			private MemberFigure node;
			private CompoundEditCommand composite;
			{
				// Each construction gets its own collector, which this instance's doExecute and
				// undo share.
				collector = new AddedModelsCollector();
				synchronizer = classifierSynchronizer;
				node = treeNode;
				composite = compositeCommand;
				setLabel(Messages.getMessage(211));
			}

			public void doExecute() {
				// 1.----------------synchronize graph
				// view----------------------------------------
				((ClassifierEditModel) synchronizer.getEditModel()).addInheritedMembers(node, 
						collector, ShowScope.getByValue(1));
				// 2.----------------delete elements on graph
				// view-------------------------------------
				final GroupRequest req = new GroupRequest("delete");
				Stack hidenEditModels = collector.getHidenEditModels();
				// The viewer is read at execution time, after the constructor has stored it, even
				// though the field is assigned only after this anonymous command is built.
				final Map editPartRegistry = getViewer(HiddenElementsDeleteCommand.this)
						.getEditPartRegistry();
				HashSet selectedEditModels = collector.getSelectedEditModels();
				if (true) {
					Stack hidenGeneralizationEditModels = collector
							.getHidenGeneralizationEditModels();
					while (!hidenGeneralizationEditModels.isEmpty()) {
						GeneralizationEditModel model = ((GeneralizationEditModel) hidenGeneralizationEditModels
								.pop());
						model.getTarget();
						// Each hidden generalization model must have an edit part in the viewer's
						// registry, or getCommand is called on null.
						EditPart ep = (EditPart) editPartRegistry.get(model);
						Command command = ep.getCommand(req);
						composite.add(command);
					}
					return;
				}
				while (!hidenEditModels.isEmpty()) {
					GraphicalEditModel model = (GraphicalEditModel) hidenEditModels
							.pop();
					if (!selectedEditModels.contains(model)) {
						EditPart ep = (EditPart) editPartRegistry
								.get(model);
						Command command = ep.getCommand(req);
						composite.add(command);
					}
				}
				Stack hidenGeneralizationEditModels = collector
						.getHidenGeneralizationEditModels();
				while (!hidenGeneralizationEditModels.isEmpty()) {
					GeneralizationEditModel model = ((GeneralizationEditModel) hidenGeneralizationEditModels
							.pop());
					if (!selectedEditModels.contains(model.getTarget()))
						continue;
					EditPart ep = (EditPart) editPartRegistry.get(model);
					Command command = ep.getCommand(req);
					composite.add(command);
				}
			}

			// Pops the models the collector recorded as added and updates each one's colors. It
			// then empties the stack, so a repeated undo does nothing.
			public void undo() {
				Stack addEditModels = collector.getAddEditModels();
				while (!addEditModels.empty()) {
					GraphicalEditModel editModel = (GraphicalEditModel) addEditModels
							.pop();
					editModel.updateColors();
				}
				addEditModels.removeAllElements();
			}
		};
		this.viewer=viewer;
		// The guarded command goes in before the compound it fills, and the classifier sync comes
		// last.
		this.add(undoCommand);
		this.add(compositeCommand);
		this.add(new ClassifierSyncCommand(classifierSynchronizer));
		this.setLabel(Messages.getMessage(209));
	}
	public static GraphicalViewer getViewer(HiddenElementsDeleteCommand command) {
		return command.viewer;
	}
}
