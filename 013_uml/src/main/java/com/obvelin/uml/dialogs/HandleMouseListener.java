package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;

/**
 * Hides the handles on a right mouse button press.
 */
class HandleMouseListener extends MouseListener.Stub
{
    final LinkHandlePolicy owner;


    HandleMouseListener(LinkHandlePolicy policy)
    {
        super();
        owner = policy;
    }

    public void mousePressed(MouseEvent e)
    {
        // Button 3 is the right button. Other buttons leave the handles shown.
        if(e.button == 3)
            owner.hideHandles();
    }
}
