/*
 * Keeps all of LinkHandlePolicy's hover behavior but replaces its handle list with one
 * SideResizeHandle on the START side, created regardless of the host figure's type.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle policy that shows a single side resize handle.
 */
public class SideResizeHandlePolicy extends LinkHandlePolicy
{
    
    @Override
    protected List createHandles()
    {
        List children = new ArrayList (2);
        children.add (createSideHandle ());
        return children;
    }
    
    private SideResizeHandle createSideHandle ()
    {
        String label = Messages.getString (1522);
        return new SideResizeHandle ((AbstractNodeEditPart)getHost(), HandleSide.START, label);
    }

}
