package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public final class PrimaryToolAction
    extends Action
{
    public final ZoomToolsOwner owner;

    public PrimaryToolAction(ZoomToolsOwner zoomToolsOwner,String text, ImageDescriptor image)
    {
        super(text, image);
        owner = zoomToolsOwner;
    }

    /**
     * Zooms the frame to the selection, then resets the contributor; the contributor's edit part
     * must be an AbstractDiagramEditPart.
     */
    public void run()
    {
    	AbstractDiagramEditPart frameEditPart = (AbstractDiagramEditPart) ZoomToolsOwner.getContributor(owner).getEditPart();
        frameEditPart.zoomSelectionAction();
        ZoomToolsOwner.getContributor(owner).reset();
    }
}
