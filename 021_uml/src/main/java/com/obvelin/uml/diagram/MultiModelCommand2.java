/*
 * Command that adds a set of graphical models to a target model on execute and removes them on
 * undo. parent records where the models came from, but neither execute nor undo uses it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MultiModelCommand2 extends CommandBase {

	private GraphicalEditModel parent;
	private GraphicalEditModel target;
	/**
	 * A HashSet, so a model added twice is kept once, and iteration order need not follow
	 * insertion.
	 */
	private HashSet models = new HashSet();
		
	public MultiModelCommand2() {}

	public MultiModelCommand2(String label) {
		super(label);
	}
	
	public GraphicalEditModel getTarget() {
		return target;
	}

	public GraphicalEditModel getParent() {
		return parent;
	}
	
	public void addModel(GraphicalEditModel model) {
		models.add(model);
		parent = model.getParent();
	}

	/**
	 * An empty list changes nothing. Otherwise parent comes from the first model, while addModel
	 * takes it from each model it adds.
	 */
	public void addModels(List modelList) {
		if (modelList.size() == 0) {
			return;
		}
		models.addAll(modelList);
		parent = ((GraphicalEditModel) modelList.get(0)).getParent();
	}
	
	public void setTarget(GraphicalEditModel editModel) {
		target = editModel;
	}

	public void setParent(GraphicalEditModel editModel) {
		parent = editModel;
	}

	public void undo() {
		for (Iterator i = models.iterator();i.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			target.removeChild(model);
		}
	}

	/**
	 * target must be set before execute or undo runs.
	 */
	public void execute() {
		for (Iterator i = models.iterator();i.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			target.addChild(model);
		}
	}

}
