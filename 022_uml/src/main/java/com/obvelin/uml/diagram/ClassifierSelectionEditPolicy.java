/*
 * Builds selection handles for classifier parts, adding a north triangle handle and GEF resize
 * handles for abstract classifiers on top of the handles HandleSelectionEditPolicy supplies. The
 * two static factories make triangle handles for the top or the bottom edge.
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

public class ClassifierSelectionEditPolicy extends HandleSelectionEditPolicy {

	/**
	 * Extra handles are added only for ClassifierEditPart4 hosts whose model reports isAbstractClassifier.
	 * All other hosts get the superclass handles unchanged.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List createSelectionHandles() {
		List handleList = super.createSelectionHandles();
		EditPart part = getHost();
		if(part instanceof ClassifierEditPart4){
			boolean isAbstract = ((ClassifierEditModel) ((ClassifierEditPart4)part).getModel()).isAbstractClassifier();
			if(isAbstract){
				// The top handle is added before the resize handles, so it comes earlier in the
				// returned list.
				handleList.add(createTopHandle((GraphicalEditPart) getHost()));
				ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), handleList);
			}
		}
		return handleList;
	}
	
	public static Handle createTopHandle(GraphicalEditPart owner) {
		AbstractHandle handle;
		handle = new TriangleHandle(owner, PositionConstants.NORTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}  
	
	/**
	 * Same as createTopHandle but placed on the south edge; it uses the same up-arrow cursor.
	 */
	public static Handle createBottomHandle(GraphicalEditPart owner) {
		AbstractHandle handle;
		handle = new TriangleHandle(owner, PositionConstants.SOUTH);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}  
	
}
