package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Adds the model of a child part to a new parent at the given bounds. Undo puts the model back
 * into its old parent, at its old index and with its old bounds. Subclasses change what
 * doExecute does with the model.
 */
public class AbstractEditCommand extends CommandBase {

	/** The model that is moved. */
	public GraphicalEditModel source;

	/** The new parent. */
	public GraphicalEditModel target;

	/** The parent the model had when its part was set. */
	public GraphicalEditModel oldTarget;

	public Point location;

	public Dimension size;

	public Point oldLocation;

	public Dimension oldSize;

	public int oldIndex;

	public void setModel(GraphicalEditModel model) {
		target = model;
	}

	public void setEditPart(GraphicalEditPart part) {
		source = (GraphicalEditModel) part.getModel();
		oldTarget = source.getParent();
	}

	public void setBounds(Rectangle bounds) {
		location = bounds.getLocation();
		size = bounds.getSize();
	}

	@Override
	public boolean canExecute() {
		return source != null && target != null;
	}

	@Override
	public void execute() {
		oldIndex = oldTarget.getChildren().indexOf(source);
		oldLocation = source.getLocation2();
		oldSize = source.getSize();
		source.setLocation(location);
		source.setSize(size);
		doExecute();
	}

	/**
	 * The reparent handler sees the old and new parent before the model is added, as in the 013
	 * ReparentCommand.
	 */
	public void doExecute() {
		oldTarget.getController().getResourceProvider().reconnect(source, oldTarget, target);
		target.addChild(source);
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		target.moveChildToFront(source);
		oldTarget.getController().getResourceProvider().reconnect(source, target, oldTarget);
		source.setLocation(oldLocation);
		source.setSize(oldSize);
		oldTarget.insertChild(source, oldIndex);
	}
}
