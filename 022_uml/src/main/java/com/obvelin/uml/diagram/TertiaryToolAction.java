package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public final class TertiaryToolAction
    extends Action
{
    public final ZoomToolsOwner owner;

    public TertiaryToolAction(ZoomToolsOwner zoomToolsOwner,String text, ImageDescriptor image)
    {
        super(text, image);
        owner = zoomToolsOwner;
    }

    /**
     * Calls zoomNoneAction on the frame, then resets the contributor; the contributor's edit part
     * must be an AbstractDiagramEditPart.
     */
    public void run()
    {
    	AbstractDiagramEditPart frameEditPart = (AbstractDiagramEditPart) ZoomToolsOwner.getContributor(owner).getEditPart();
        frameEditPart.zoomNoneAction();
        ZoomToolsOwner.getContributor(owner).reset();
    }
}
