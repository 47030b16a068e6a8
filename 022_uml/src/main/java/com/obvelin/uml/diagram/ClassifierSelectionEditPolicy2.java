/*
 * Selection policy for classifier parts. It starts from the handles of the non-resizable base
 * policy. When the host is a ClassifierEditPart4 whose model is an abstract classifier, it adds a
 * north triangle handle and the standard resize handles.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.ResizableHandleKit;

public class ClassifierSelectionEditPolicy2 extends NonResizableDiagramPolicy {
	@Override
	public List createSelectionHandles() {
		List handles = super.createSelectionHandles();
		EditPart part = getHost();
		// Any other kind of host gets the base handles unchanged, which also keeps the cast below
		// from failing.
		if (!(part instanceof ClassifierEditPart4))
			return handles;
		ClassifierEditModel editModel = (ClassifierEditModel)
			((ClassifierEditPart4) part).getModel();
		if (editModel.isAbstractClassifier()) {
			handles.add(createNorthHandle((GraphicalEditPart) getHost()));
			ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), handles);
		}
		
		return handles;
	}
	/**
	 * Creates a triangle handle on the north side of the given part.
	 */
	public static Handle createNorthHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new TriangleHandle(owner, PositionConstants.NORTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
	
	/**
	 * Creates a triangle handle on the south side of the given part.
	 */
	public static Handle createSouthHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new TriangleHandle(owner, PositionConstants.SOUTH);
		// The south handle uses the same up-arrow cursor as the north one.
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
}
