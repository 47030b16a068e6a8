package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

/**
 * Hides the handles when the host figure moves.
 */
class HandleFigureListener implements FigureListener
{
    final LinkHandlePolicy owner;


    HandleFigureListener(LinkHandlePolicy policy)
    {
        owner = policy;
    }

    /**
     * Handles are placed relative to the host figure, so any move of the host hides them.
     */
    public void figureMoved(IFigure figure)
    {
        owner.hideHandles();
    }
}
