/*
 * Applies or reverts a batch of GraphicalEditModel changes as one command. execute calls
 * performChange and undo calls revertChange on each model, both in list order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GraphicalEditCommand extends CommandBase {

	private List models = new ArrayList();

	public GraphicalEditCommand(GraphicalEditModel model) {
		models.add(model);
	}

	public GraphicalEditCommand(List models) {
		super();
		this.models.addAll(models);
	}

	public void dispose() {
		// After dispose the list is immutable and empty, so canExecute turns false and a later
		// addModel throws UnsupportedOperationException.
		models = Collections.EMPTY_LIST;
	}

	/**
	 * The list starts empty here, so the command cannot execute until addModel is called.
	 */
	public GraphicalEditCommand(String name) {
		super(name);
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
		for (Iterator it = models.iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			model.revertChange();
		}
	}

	public void execute() {
		for (Iterator it = models.iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			model.performChange();
		}
	}

	public boolean canExecute() {
		return !models.isEmpty();
	}

	public boolean canUndo() {
		return true;
	}
}
