package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;

/**
 * Shows or hides the handles when the selection of the host changes.
 */
class FocusChangeListener extends EditPartListener.Stub
{
    final AbstractHandlePolicy owner;


    FocusChangeListener(AbstractHandlePolicy policy)
    {
        super();
        owner = policy;
    }

    public void selectedStateChanged(EditPart editPart)
    {
        // A focused host shows handles at the last mouse point, or at the policy's default spot
        // when that point is null. Any other change hides them.
        if(editPart.hasFocus() && owner.canShowHandles())
            owner.showHandles(owner.getLastPoint ());
        else
            owner.hideHandles();
    }
}
