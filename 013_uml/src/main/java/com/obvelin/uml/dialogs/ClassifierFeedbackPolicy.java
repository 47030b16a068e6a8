/*
 * Adds resize handles to the selection handles of a classifier part whose model is resizable: a
 * north SideHandle and then the standard resize handle set. Parts of other kinds, and models that
 * are not resizable, keep only the base handles.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.ResizableHandleKit;

public class ClassifierFeedbackPolicy extends FeedbackResizableEditPolicy {

	@Override
	protected List createSelectionHandles() {
		List list = super.createSelectionHandles();
		EditPart part = getHost();
		// Only ClassifierEditPart3 hosts get extra handles; the model cast below relies on this
		// check.
		if (!(part instanceof ClassifierEditPart3))
			return list;
		ClassifierEditModel model = (ClassifierEditModel) ((ClassifierEditPart3) part)
				.getModel();
		// Resizing is decided per model instance, not per part class.
		if (!model.isResizable())
			return list;
		// The north handle is added before the kit's handles, so it comes first among the added
		// handles.
		list.add(createUpperHandle((GraphicalEditPart) getHost()));
		ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
		return list;
	}
	
	static Handle createUpperHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new SideHandle(owner, PositionConstants.NORTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
	
	/**
	 * Built the same way as the upper handle, but on the south side.
	 */
	static Handle createLowerHandle(GraphicalEditPart owner){
		AbstractHandle handle = new SideHandle(owner, PositionConstants.SOUTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
}
