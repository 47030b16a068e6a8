/*
 * Undoable command that moves and resizes a graphical edit model. Callers set the target with
 * setPart and the new bounds with setBounds or the separate setters before execute. execute
 * records the model's size, location and dirty flag, then writes the new values. undo restores the
 * recorded values and redo writes the new values again, and each of them ends with deactivate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class MoveResizeCommand extends CommandBase {

	public Dimension oldSize;

	public Dimension size;

	public Point oldPosition;

	public Point position;

	public GraphicalEditModel model;

	public IFigure figure;

	@Override
	public void execute() {
		oldSize = model.getSize();
		// A model with no stored size falls back to the figure's current size, so undo still has a
		// size to restore.
		if (oldSize == null && figure != null) {
			oldSize = figure.getSize();
		}
		oldPosition = model.getLocation2();
		oldState = model.isDirty();
		apply();
	}

	private void apply() {
		model.setSize(size);
		model.setLocation(position);
		model.setDirty(false);
		model.deactivate();
	}

	@Override
	public void redo() {
		apply();
	}

	public void setBounds(Rectangle rectangle) {
		setLocation(rectangle.getLocation());
		setSize(rectangle.getSize());
	}

	public void setLocation(Point location) {
		this.position = location;
	}

	public void setPart(GraphicalEditPart part) {
		model = (GraphicalEditModel) part.getModel();
		figure = part.getFigure();
	}

	public void setSize(Dimension size) {
		this.size = size;
	}

	public boolean oldState;

	@Override
	public void undo() {
		model.setSize(oldSize);
		model.setLocation(oldPosition);
		model.setDirty(oldState);
		model.deactivate();
	}

}
