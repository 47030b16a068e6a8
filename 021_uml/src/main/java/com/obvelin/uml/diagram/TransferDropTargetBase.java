/*
 * Abstract drag-and-drop target listener for GEF viewers; its constructors pass the viewer, and
 * optionally a Transfer type, straight to the superclass.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.Transfer;

public abstract class TransferDropTargetBase extends AbstractTransferDropTargetListener
{

    public TransferDropTargetBase(EditPartViewer viewer)
    {
        super(viewer);
    }

    public TransferDropTargetBase(EditPartViewer viewer, Transfer xfer)
    {
        super(viewer, xfer);
    }
}
