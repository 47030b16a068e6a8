/*
 * Runs from the SWT timer queued by scheduleShow. It acts only if the policy's last point still
 * equals the captured one, so any pointer movement in between cancels the show.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;

/**
 * Shows the handles if the mouse still rests at the scheduled point.
 */
class DelayedShowTask implements Runnable
{
	final AbstractHandlePolicy owner;
    private Point point;

    protected DelayedShowTask(AbstractHandlePolicy policy, Point p)
    {
        owner = policy;
        point = p;
    }

    public void run()
    {
        if(point != null && point.equals(owner.getLastPoint ()))
        {
            if(owner.isHandleShown() && !owner.isEnabled())
                owner.hideHandles();
            if(owner.canShowHandles())
                owner.showHandles(point);
        }
    }
}
