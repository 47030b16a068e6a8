package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.ResizableHandleKit;

public class ClassifierSelectionEditPolicy extends NonResizablePolicy {

	/**
	 * Adds a move handle and the resize handles when the host is a classifier
	 * whose model allows it.
	 */
	public List createSelectionHandles() {
		// Handles are added only for a ClassifierEditPart2 host whose ClassifierEditModel is
		// resizable.
		List list = super.createSelectionHandles();
		EditPart part = getHost();
		if (!(part instanceof ClassifierEditPart2)) {
			return list;
		}
		Object model = ((ClassifierEditPart2) part).getModel();
		// Assumes every ClassifierEditPart2 model is a ClassifierEditModel.
		ClassifierEditModel edit = (ClassifierEditModel) model;
		boolean b = edit.isResizable();
		if (!b) {
			return list;
		}
		list.add(createMoveHandle((GraphicalEditPart) getHost()));
		ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
		return list;
	}

	/**
	 * Creates a triangle handle at position 1 with an up-arrow cursor.
	 * 
	 * @param owner
	 *            The GraphicalEditPart to which the handle will be attached.
	 * @return the handle.
	 */
	public static Handle createMoveHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new TriangleHandle(owner, 1);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}

	/**
	 * Same as createMoveHandle except that the TriangleHandle position is 4 instead of 1.
	 */
	public static Handle createResizeHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new TriangleHandle(owner, 4);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}

}
