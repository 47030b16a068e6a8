/*
 * Undoable command that changes a state model's compartment count (its level) and its composite
 * flag, with the starting values read at construction. execute adds compartments through the
 * controller's factory or removes surplus children through one ElementCommand each, kept for undo.
 * undo reverses the flag first and then the count, restoring the size saved by execute. Both
 * finish by unlocking the whole child tree.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class ChangeStateCommand extends CommandBase {
	private int initialCount;
	private int targetCount;

	private boolean initialFlag;
	private boolean targetFlag;

	/**
	 * Size read at the start of execute, restored by undo only when the count changed.
	 */
	private Dimension originalSize;
	private StateEditModel stateModel;

	/**
	 * ElementCommands from the last shrink, undone last-first and then cleared.
	 */
	private List commands = new ArrayList();

	public ChangeStateCommand(StateEditModel stateModel, int targetCount, boolean targetFlag) {
		super(Messages.getMessage(648));
		this.stateModel = stateModel;

		this.targetCount = targetCount;
		this.initialCount = stateModel.getLevel();

		this.targetFlag = targetFlag;
		this.initialFlag = stateModel.isComposite();
	}

	@Override
	public void execute() {
		originalSize = stateModel.getSize();

		if (targetCount != initialCount) {
			if (targetCount > initialCount) {
				EditModelFactory2 factory = stateModel.getController().getEditModelFactory();
				// Going from level 2 to level 4 adds two compartments, for i = 3 and i = 4; undo
				// then removes indices 3 and 2.
				for (int i = initialCount + 1; i <= targetCount; i++) {
					stateModel.addChild(factory.createCompartment());
				}
			} else {
				// The copy is taken before any command runs, so index i refers to the child order
				// as it was; going from 3 to 1 hands the children at indices 1 and 2 to
				// ElementCommands.
				List list = new ArrayList(stateModel.getChildEditModels());
				for (int i = targetCount; i < initialCount; i++) {
					ElementCommand elementCommand = new ElementCommand();
					commands.add(elementCommand);
					elementCommand.setTarget((GraphicalEditModel) list.get(i));
					elementCommand.setContainer(stateModel);
					elementCommand.execute();
				}
			}

			stateModel.setLevel(targetCount);
			stateModel.enable();
		}

		if (initialFlag != targetFlag) {
			stateModel.setComposite(targetFlag);
			stateModel.refresh();
			stateModel.activate();
		}

		updateChildren(stateModel);
	}

	/**
	 * Depth-first over the child models: children are unlocked before their parent.
	 */
	private void updateChildren(GraphicalEditModel model) {
		for (Iterator i = model.getChildEditModels().iterator(); i.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) i.next();
			updateChildren(child);
		}
		model.unlock();
	}

	@Override
	public void undo() {
		if (initialFlag != targetFlag) {
			stateModel.setComposite(initialFlag);
			stateModel.refresh();
			stateModel.activate();
		}

		if (targetCount != initialCount) {
			if (targetCount > initialCount) {
				EList list = stateModel.getChildEditModels();
				// remove from the end so the remaining indices stay valid
				for (int i = targetCount - 1; i >= initialCount; i--) {
					list.remove(i);
				}
			} else {
				// Reversing makes the removals undo in the opposite order to how they were
				// executed.
				Collections.reverse(commands);
				for (Iterator i = commands.iterator(); i.hasNext();) {
					Command command = (Command) i.next();
					command.undo();
				}
				commands.clear();
			}
			stateModel.setSize(originalSize);
			stateModel.setLevel(initialCount);
			stateModel.refresh();
		}

		updateChildren(stateModel);
	}

	@Override
	public boolean canExecute() {
		// Both counts must be positive and at least one of count or flag must change; a command
		// that would change nothing is refused.
		if (targetCount <= 0 || initialCount <= 0) {
			return false;
		}
		if (targetCount == initialCount && targetFlag == initialFlag) {
			return false;
		}
		return true;
	}
}
