/*
 * Provides undoable removal of one child model from its container. The removal records the
 * target's wires in a WireEditModelCollector and queues one nested ElementCommand per target wire.
 * setTarget rebuilds those nested commands, so the two-argument constructor sets the container
 * first and then the target. execute captures the child's index, the container size and whether
 * the target is the diagram's label object, and undo reinserts and restores from these.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

public class ElementCommand extends CompoundCommand2 {

	public GraphicalEditModel container;
	public GraphicalEditModel target;
	/**
	 * Stays -1 until executed, and also when target is not among the container's child models.
	 */
	public int index = -1;
	public Dimension size;	// container size
	public List addedModels=new UniqueList();

	public List childCommands = new UniqueList();
	public WireEditModelCollector history = new WireEditModelCollector();
	/**
	 * Assigned in execute only when the container is a DiagramEditModel; performAction clears the
	 * diagram's label object and undo puts it back when this is true.
	 */
	private boolean targetIsLabel;

	public ElementCommand(GraphicalEditModel container, GraphicalEditModel child) {
		this();
		setContainer(container);
		setTarget(child);
	}

	public ElementCommand() {
		super(Messages.getMessage(490));
	}

	@Override
	public boolean canExecute() {
		return true;
	}

	@Override
	public void execute() {
		if (container instanceof DiagramEditModel) {
			targetIsLabel = target.equals(((DiagramEditModel)container).getLabelObject());
		}
		// The target is removed before super.execute runs the nested wire commands.
		performAction();
		super.execute();
	}

	public String buildLabel() {
		// Keeps the simple class name: for a.b.NoteEditModel the last dot is found and the label
		// ends in NoteEditModel, while a name without a dot gives -1 + 1 = 0 and keeps the whole
		// name.
		String label = target.getClass().getName();
		label = label.substring(label.lastIndexOf(".") + 1);
		return Messages.getMessage(491) + " " + label;
	}

	public void performAction() {
		history.collectWires(target);
		// Index and size are recorded before removeChild changes the container.
		index = container.getChildEditModels().indexOf(target);
		size = container.getSize();
		container.removeChild(target);
		if (targetIsLabel) {
			((DiagramEditModel)container).setLabelObject((LabelObjectEditModel)null);
		}
		container.activate();
	}

	@Override
	public void redo() {
		performAction();
		super.execute();
	}

	public void setTarget(GraphicalEditModel child) {
		// Child commands are rebuilt only when the target changes; setting the same target again
		// leaves the existing nested commands in place.
		if (target != child) {
			target = child;
			createChildCommands();
		}
	}

	public void createChildCommands() {
		// Earlier nested commands are dropped first, so a new target never carries wire commands
		// built for the previous one.
		clearCommands();
		Iterator models = target.getTargetWires().iterator();
		while (models.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) models.next();
			// Each wire is removed from its own owner rather than from this command's container.
			addCommand(new ElementCommand(model.getOwner(), model));
		}
	}

	public void setContainer(GraphicalEditModel parent) {
		container = parent;
	}

	@Override
	public void undo() {
		container.insertChild(target, index);
		if (targetIsLabel) {
			((DiagramEditModel)container).setLabelObject((LabelObjectEditModel)target);
		}
		// The child is reinserted before the wires are released and the container is reactivated
		// and resized, and super.undo runs last.
		history.releaseWires();
		container.activate();
		container.setSize(size);
		super.undo();
	}

}
