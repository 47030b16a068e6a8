/*
 * Builds one compound command that deletes diagram elements. Each delete method finds the edit
 * part registered in the viewer for each model object and appends the command that edit part
 * returns for a delete request. getPaddedBounds maps a display point into a figure's coordinates
 * and pairs it with the canvas size plus a margin.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.widgets.Canvas;

public class DeleteEditPartPolicy extends CompoundCommand2 {

	/**
	 * Number of pixels added to both the canvas width and the canvas height in getPaddedBounds.
	 */
	private static final int PADDING = 30;

	public DeleteEditPartPolicy() {
		super(Messages.getString(1185));
	}
	
	/**
	 * Maps the point from display to canvas coordinates, then into the figure's coordinates. The
	 * rectangle's size is the canvas size plus PADDING, so a 600x400 canvas gives 630x430. The
	 * viewer's control must be a Canvas.
	 */
	public Rectangle getPaddedBounds(GraphicalEditPart editPart,Point bounds) {
		EditPartViewer viewer = editPart.getRoot().getViewer();
		org.eclipse.swt.graphics.Point controlPoint = new org.eclipse.swt.graphics.Point(
				bounds.x, bounds.y);
		Canvas canvas = (Canvas) viewer.getControl();
		controlPoint = canvas.toControl(controlPoint);
		org.eclipse.swt.graphics.Point canvasSize = canvas.getSize();
		Point posPoint = new Point(controlPoint.x, controlPoint.y);
		TranslationHelper.toFigureCoordinates(editPart.getFigure(), posPoint);
		return new Rectangle(posPoint.x, posPoint.y, canvasSize.x + PADDING,
				canvasSize.y + PADDING);
	}
	
	/**
	 * deleteSelected, deleteOrphans and deleteHidden all call the same builder, so they differ
	 * only in the collection the caller passes.
	 */
	public void deleteSelected(GraphicalEditPart diagram, Collection deletedEObjects) {
		buildDeleteCommands(diagram, deletedEObjects);
	}

	public void deleteOrphans(GraphicalEditPart diagram, Collection deletedEObjects) {
		buildDeleteCommands(diagram, deletedEObjects);
	}

	public void deleteHidden(GraphicalEditPart diagram, Collection deletedEObjects) {
		buildDeleteCommands(diagram, deletedEObjects);
	}
	
	/**
	 * Every model must have an edit part in the viewer's registry. All edit parts share one delete
	 * GroupRequest, and their commands are appended in collection order.
	 */
	private void buildDeleteCommands(GraphicalEditPart source, Collection models){
		Map registry = ((GraphicalViewer) source.getRoot().getViewer())
				.getEditPartRegistry();
		GroupRequest deleteRequest = new GroupRequest(
				RequestConstants.REQ_DELETE);
		for (Object object : models) {
			EditPart editPart = (EditPart) registry.get(object);
			Command command = editPart.getCommand(deleteRequest);
			add(command);
		}
	}
}
