/*
 * Context-menu action that passes the current screen cursor location to the owning diagram part's
 * executeAtPoint, then resets the part.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

class AddAtCursorAction extends Action
{

    AddAtCursorAction(DatabaseDiagramPart part, String text, ImageDescriptor image)
    {
    	super(text, image);
    	this.owner = part;
    }

    public void run()
    {
        // The location is display-relative and is passed on without conversion.
        Point point = Display.getDefault().getCursorLocation();
        owner.executeAtPoint(point);
        owner.reset();
    }
    
    final DatabaseDiagramPart owner;
}
