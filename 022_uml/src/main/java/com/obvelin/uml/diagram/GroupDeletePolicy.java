/*
 * Collects delete commands for groups of diagram models into one compound command, labelled from
 * the message table. The three public delete methods all pass their collection to
 * addDeleteCommands. That method finds each model's edit part in the viewer registry and adds the
 * command the part returns for a delete request. getBoundsWithMargin separately maps a display
 * point into the host figure's coordinates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;

import java.util.Collection;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.widgets.Canvas;

public class GroupDeletePolicy extends CompoundEditCommand {

	private static final int MARGIN = 30;

	public GroupDeletePolicy() {
		super(Messages.getMessage(1185));
	}

	/**
	 * The rectangle's origin is the translated point and its size is the canvas size plus 30 on
	 * each axis; for example, an 800 by 600 canvas gives 830 by 630.
	 */
	public Rectangle getBoundsWithMargin(GraphicalEditPart host, Point origin) {
		EditPartViewer viewer = host.getRoot().getViewer();
		org.eclipse.swt.graphics.Point pt = new org.eclipse.swt.graphics.Point(
				origin.x, origin.y);
		Canvas canvas = (Canvas) viewer.getControl();
		pt = canvas.toControl(pt);
		org.eclipse.swt.graphics.Point rectPt = canvas.getSize();
		Point relativePoint = new Point(pt.x, pt.y);
		FigureTranslator.translateToChildFigure(host.getFigure(),
				relativePoint);
		return new Rectangle(relativePoint.x, relativePoint.y, rectPt.x
				+ MARGIN, rectPt.y + MARGIN);
	}

	public void deleteParts(GraphicalEditPart parent, Collection parts) {
		addDeleteCommands(parent, parts);
	}

	public void deleteSelection(GraphicalEditPart host, Collection selection) {
		addDeleteCommands(host, selection);
	}

	public void deleteChildren(GraphicalEditPart host, Collection children) {
		addDeleteCommands(host, children);
	}

	@SuppressWarnings("unchecked")
	private void addDeleteCommands(GraphicalEditPart host, Collection parts) {
		Map registry = ((GraphicalViewer) host.getRoot().getViewer())
				.getEditPartRegistry();
		GroupRequest request = new GroupRequest("delete");
		for (Object modelToDelete : parts) {
			// Each entry in parts must be a model registered in the viewer, because the registry
			// is keyed by model.
			add(((EditPart) registry.get(modelToDelete)).getCommand(request));
		}
	}

}
