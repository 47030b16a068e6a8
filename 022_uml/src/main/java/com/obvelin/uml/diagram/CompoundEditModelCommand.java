/*
 * Command that adds a set of graphical edit models as children of a target model on execute and
 * removes them from that same target on undo. The container field is only recorded, from the added
 * models' parent or from setContainer, and execute and undo do not read it. setTarget must be
 * called before either runs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CompoundEditModelCommand extends CommandBase {

	private GraphicalEditModel container;
	private GraphicalEditModel target;
	/**
	 * A set, so adding the same model twice makes it a child only once; iteration order is
	 * unspecified.
	 */
	private HashSet models = new HashSet();

	public CompoundEditModelCommand() {
		super();
	}

	public CompoundEditModelCommand(String label) {
		super(label);
	}

	public GraphicalEditModel getTarget() {
		return target;
	}

	public GraphicalEditModel getContainer() {
		return container;
	}

	public void addModel(GraphicalEditModel model) {
		models.add(model);
		container = model.getParent();
	}

	public void addModels(List models1) {
		if (models1.size() == 0) {
			return;
		}
		models.addAll(models1);
		container = ((GraphicalEditModel) models1.get(0)).getParent();
	}

	public void setTarget(GraphicalEditModel target) {
		this.target = target;
	}

	public void setContainer(GraphicalEditModel container) {
		this.container = container;
	}

	@Override
	public void undo() {
		// Undo calls removeChild on the target for each model.
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			target.removeChild(element);
		}
	}

	@Override
	public void execute() {
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			target.addChild(element);
		}
	}
}
