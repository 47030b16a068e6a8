/*
 * Bundles GraphicalEditModel changes into one undoable command. execute calls applyChange on the
 * first model and applyFollowingChange on each later one, in list order. undo calls revertChange
 * on every model in that same order, not reversed. The command can execute only while its list is
 * non-empty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Combines operations on several GraphicalEditModels into one command.
 */
public class GraphicalEditCommand2 extends CommandBase {

	/**
	 * Holds edit models, not commands, despite the field and method names.
	 */
	private List commands = new ArrayList();

	private GraphicalEditCommand2() {
		super(Messages.getString(1386));
	}

	public GraphicalEditCommand2(GraphicalEditModel model) {
		this();
		commands.add(model);
	}

	public GraphicalEditCommand2(List commands) {
		this();
		this.commands.addAll(commands);
	}

	public void dispose() {
		// Replaces the list with an immutable empty one. Afterwards canExecute returns false,
		// execute and undo do nothing, and addCommand can no longer add.
		commands = Collections.EMPTY_LIST;
	}

	/**
	 * Uses a custom label and starts with an empty list, so canExecute is false until addCommand
	 * is called.
	 */
	public GraphicalEditCommand2(String label) {
		super(label);
	}

	public List getCommands() {
		return commands;
	}

	public void addCommand(GraphicalEditModel command) {
		commands.add(command);
	}

	public void removeCommand(GraphicalEditModel command) {
		commands.remove(command);
	}

	public void undo() {
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			GraphicalEditModel command = (GraphicalEditModel) iter.next();
			command.revertChange();
		}

	}

	public void execute() {
		// Only the first model gets applyChange. With three models the calls are applyChange,
		// applyFollowingChange, applyFollowingChange.
		boolean isFirst = true;
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			GraphicalEditModel command = (GraphicalEditModel) iter.next();
			if (isFirst) {
				command.applyChange();
				isFirst = false;
			} else {
				command.applyFollowingChange();
			}
		}
	}

	public boolean canExecute() {
		return !commands.isEmpty();
	}

	public boolean canUndo() {
		return true;
	}

}
