/*
 * Gives resizable classifier parts resize handles even though the base policy is non-resizable: a
 * north handle and then the standard resize handles are appended to the base list. It builds GEF's
 * own ResizeHandle where the feedback policy uses SideHandle.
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

public class ClassifierSelectionPolicy extends NonResizableSelectionPolicy {

	@Override
	protected List createSelectionHandles() {
		List list = super.createSelectionHandles();
		EditPart part = getHost();
		// Any other kind of host keeps the base handles unchanged.
		if (!(part instanceof ClassifierEditPart3))
			return list;
		ClassifierEditModel model = (ClassifierEditModel) ((ClassifierEditPart3) part)
				.getModel();
		// A model that reports itself not resizable also keeps just the base handles, so resizing
		// is offered per model, not per part class.
		if (!model.isResizable())
			return list;
		list.add(createUpperHandle((GraphicalEditPart) getHost()));
		ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
		return list;
	}
	
	static Handle createUpperHandle(GraphicalEditPart owner) {
		// GEF's ResizeHandle on the north side resizes the owner from its top edge when dragged.
		AbstractHandle handle = new org.eclipse.gef.handles.ResizeHandle(owner, PositionConstants.NORTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
	
	static Handle createLowerHandle(GraphicalEditPart owner){
		AbstractHandle handle = new org.eclipse.gef.handles.ResizeHandle(owner, PositionConstants.SOUTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
}
