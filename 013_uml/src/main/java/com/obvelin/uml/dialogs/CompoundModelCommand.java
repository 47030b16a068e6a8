/*
 * Groups edit models into one command: execute calls applyChange on each model in list order, undo
 * calls revertChange on each in that same order, and the command can run only while at least one
 * model is held.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CompoundModelCommand extends CommandBase {
	/**
	 * Raw list whose entries are cast back to GraphicalEditModel when iterated.
	 */
	private List models = new ArrayList();

	public CompoundModelCommand(GraphicalEditModel model) {
		models.add(model);
	}

	public CompoundModelCommand(List model) {
		models.addAll(model);
	}

	/**
	 * Swaps in the shared immutable empty list, so canExecute then returns false and the list no
	 * longer accepts additions or removals.
	 */
	public void dispose() {
		models = Collections.EMPTY_LIST;
	}

	/**
	 * Starts with an empty list; models are added afterwards through addModel.
	 */
	public CompoundModelCommand(String label) {
		super(label);
	}

	public List getModels() {
		return models;
	}

	public void addModel(GraphicalEditModel model) {
		models.add(model);
	}

	public void removeModel(GraphicalEditModel model) {
		models.remove(model);
	}

	public void undo() {
		Iterator it = models.iterator();
		while (it.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			model.revertChange();
		}
	}

	public void execute() {
		Iterator it = models.iterator();
		while (it.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			model.applyChange();
		}
	}

	public boolean canExecute() {
		return !models.isEmpty();
	}

	public boolean canUndo() {
		return true;
	}
}
