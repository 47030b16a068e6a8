package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiModelCommand2 extends CommandBase {
	private List models = new ArrayList();

	/**
	 * Creates an empty command (that can't be executed yet)
	 */
	private MultiModelCommand2() {
		// Starts with no models, so canExecute is false until one is added.
		super(Messages.getMessage(1386));
	}

	/**
	 * @param model
	 *            to be added to MultiModelCommand
	 */
	public MultiModelCommand2(GraphicalEditModel model) {
		this();
		models.add(model);
	}

	/**
	 * creates MultiModelCommand with list of models to be added to MultiModelCommand
	 * 
	 * @param models
	 *            List of models to be added to MultiModelCommand
	 */
	public MultiModelCommand2(List models) {
		this();
		this.models.addAll(models);
	}

	/**
	 * Disposes of the command and frees all references
	 */
	@Override
	public void dispose() {
		// The list is immutable from here on; addModel would throw UnsupportedOperationException.
		models = Collections.EMPTY_LIST;
	}

	/**
	 * Creates an empty command (that can't be executed yet) with given label
	 * 
	 * @param label
	 *            label to assign
	 */
	public MultiModelCommand2(String label) {
		super(label);
	}

	/**
	 * Accessor for getting all models
	 * 
	 * @return list of models
	 */
	public List getModels() {
		return models;
	}

	public void addModel(GraphicalEditModel model) {
		models.add(model);
	}

	public void removeModel(GraphicalEditModel model) {
		models.remove(model);
	}

	// from Command
	@Override
	public void undo() {
		for (Iterator i = models.iterator(); i.hasNext();) {

			GraphicalEditModel model = (GraphicalEditModel) i.next();

			model.lock();
		}
	}

	// from Command
	@Override
	public void execute() {
		boolean visible = true;
		// The first model is shown and every later one hidden, so list order decides which model
		// stays visible.
		for (Iterator i = models.iterator(); i.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			if (visible) {
				model.show();
				visible = false;
			} else {
				model.hide();
			}

		}
	}

	// from Command
	@Override
	public boolean canExecute() {
		// False for an empty list, e.g. after dispose or with only the label constructor.
		return !models.isEmpty();
	}

	// from Command
	@Override
	public boolean canUndo() {
		return true;
	}
}
