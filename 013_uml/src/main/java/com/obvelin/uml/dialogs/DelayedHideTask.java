package com.obvelin.uml.dialogs;

/**
 * Hides the handles unless the mouse is still over an active handle.
 */
class DelayedHideTask implements Runnable
{
    final AbstractHandlePolicy owner;


    DelayedHideTask(AbstractHandlePolicy policy)
    {
        owner = policy;
    }

    public void run()
    {
        // Hides only when the mouse has left the host or is off a handle, and only while the host
        // is active.
        if((owner.getLastPoint() == null || !owner.isEnabled()) && owner.getHost().isActive())
            owner.hideHandles();
    }
}
