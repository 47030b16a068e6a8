/*
 * Resize handle that keeps all three ResizeHandle2 constructors but supplies no drag tracker of
 * its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Cursor;

public class LocatorTool extends ResizeHandle2
{

    public LocatorTool()
    {
        super();
    }

    public LocatorTool(GraphicalEditPart owner, Locator locator)
    {
        super(owner, locator);
    }

    public LocatorTool(GraphicalEditPart owner, Locator locator, Cursor cursor)
    {
        super(owner, locator, cursor);
    }

    /**
     * Returns null instead of a tracker, so this handle provides none.
     */
    public DragTracker createDragTracker()
    {
        return null;
    }

}
