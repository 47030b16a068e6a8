/*
 * An undoable command over a list of graphical models: execute detaches each model and undo
 * reattaches each, both in list order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiModelCommand extends DiagramCommand {
	
	private List models = new ArrayList();
	
	private MultiModelCommand() {
		super(Messages.getString(1387));
	}
	public MultiModelCommand(GraphicalEditModel model) {
		this();
		models.add(model);
	}
	public MultiModelCommand(List models) {
		this();
		// The caller's list is stored directly, so later changes to either side are seen by both.
		this.models = models;
	}
	
	public void dispose() {
		// After dispose, addModel throws UnsupportedOperationException because the empty list
		// cannot grow.
		models = Collections.EMPTY_LIST;
	}
	
	public MultiModelCommand(String label) {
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
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.reattach();
		}
	}
		
	public void execute() {
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.detach();
		}
	}
	
	public boolean canExecute() {
		// With no models there is nothing to detach, so the command reports it cannot run.
		return !models.isEmpty();
	}
	
	public boolean canUndo() {
		return true;
	}
}
