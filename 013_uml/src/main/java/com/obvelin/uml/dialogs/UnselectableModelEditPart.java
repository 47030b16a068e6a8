/*
 * An edit part that can never be selected itself: selection requests go up to its parent, and its
 * figure is a LayeredFigure laid out by FreeformLayout2.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class UnselectableModelEditPart
extends ModelEditPart
{

	/** Selection requests are forwarded to the parent part. */
	@Override
	public EditPart getTargetEditPart(Request paramRequest)
	{
		if (RequestConstants.REQ_SELECTION == paramRequest.getType())
		{
			// With no parent there is no target, so a selection on a detached part does nothing.
			EditPart localEditPart = getParent();
			if (localEditPart != null)
				return localEditPart.getTargetEditPart(paramRequest);
			return null;
		}
		return super.getTargetEditPart(paramRequest);
	}

	public boolean isSelectable()
	{
		return false;
	}

	/** Creates a figure for this part. */
	protected IFigure createFigure()
	{
		LayeredFigure localLayeredFigure = new LayeredFigure();
		localLayeredFigure.setLayoutManager(new FreeformLayout2());

		return localLayeredFigure;
	}

}
