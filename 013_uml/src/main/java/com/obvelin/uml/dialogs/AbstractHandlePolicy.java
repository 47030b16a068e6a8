/*
 * Drives hover handles for a GEF edit part. Mouse motion events on the host figure record the last
 * pointer position and queue SWT timer tasks that later show or hide the handles. A
 * DelayedShowTask acts only if the pointer has not moved since it was queued. The shared
 * DelayedHideTask hides the handles unless the pointer is still over one of them. The enabled flag
 * tracks whether the pointer is on a handle figure, as judged by isHandleTarget, and subclasses
 * build, show and remove the actual handle figures.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.widgets.Display;

/**
 * Policy for hover handles on the host edit part.
 */
public abstract class AbstractHandlePolicy extends GraphicalEditPolicy implements DisplayOptionKeys, MouseMotionListener
{
    /**
     * Pointer position from the latest enter or move event. It becomes null once the pointer
     * leaves the host figure, which lets the hide task proceed.
     */
    private Point lastPoint;
    private FocusChangeListener focusListener;
    private Runnable hideTask;
    /**
     * True while the pointer is over one of the subclass's handle figures; it starts true.
     */
    private boolean enabled;
    /**
     * Delays in milliseconds, as passed to Display.timerExec.
     */
    private static final int HOVER_DELAY = 200;
    private static final int SHOW_DELAY = 2000;
    private static final int HIDE_DELAY = 1000;
	
    public AbstractHandlePolicy()
    {
        // One hide task is reused for every scheduled hide. It reads the policy state when it
        // runs, not when it is queued.
        hideTask = new DelayedHideTask(this);
        focusListener = new FocusChangeListener(this);
        enabled = true;
    }
    
    protected abstract boolean isHandleTarget (Object o);
    
    protected abstract boolean isHandleShown();
    
    protected abstract void showHandles (Point point);
    
    protected abstract void hideHandles ();
    
    protected boolean canShowHandles()
    {
        // All three checks must pass, and subclasses add further conditions on top of this result.
        if (getHost().isActive () && canShow () && isPreferenceEnabled ())
            return true;
        return false;
    }
    
    private boolean canShow()
    {
        // Classifier models also need their handle flag set. Any other host model is assumed to be
        // a GraphicalEditModel, and a model of another type fails the cast.
        if (getHost().getModel() instanceof ClassifierEditModel)
        {
            ClassifierEditModel eModel = (ClassifierEditModel)getHost().getModel();
            return eModel.isHandleEnabled() && !eModel.isDisabled();
        }
        else
            return !((GraphicalEditModel)getHost().getModel()).isDisabled();
    }
    
    protected void scheduleShow(int delay)
    {
        // The point is captured now so the task can compare it with the last point when the timer
        // fires.
        if(canShowHandles())
            Display.getCurrent().timerExec(delay, new DelayedShowTask(this, getLastPoint()));
    }

    protected void scheduleHide(int delay)
    {
        // Nothing is queued when no handles are visible.
        if (isHandleShown ())
            Display.getCurrent().timerExec(delay, hideTask);
    }

    @Override
    public void activate()
    {
        super.activate();
        ((AbstractNodeEditPart)getHost()).getFigure().addMouseMotionListener(this);
    }

    @Override
    public void deactivate()
    {
        ((AbstractNodeEditPart)getHost()).getFigure().removeMouseMotionListener(this);
        // The listener is removed first so mouse events stop feeding new timer tasks before the
        // handles are taken down.
        hideHandles();
        super.deactivate();
    }

    /**
     * @see org.eclipse.draw2d.MouseMotionListener#mouseEntered(MouseEvent)
     */
    public void mouseEntered(MouseEvent e)
    {
        setLastPoint(e.getLocation());
    }

    public void mouseExited(MouseEvent e)
    {
        // Clearing the point makes a pending show task's point comparison fail and lets the hide
        // task hide.
        setLastPoint(null);
        scheduleHide(getHideDelay ());
    }

    public void mouseMoved(MouseEvent e)
    {
        setLastPoint(e.getLocation());
        // Moving onto a handle figure marks the pointer as on the handles, which keeps them alive.
        // Moving over the host itself marks it as off them.
        setEnabled(isHandleTarget(e.getSource()));
        scheduleShow(getHoverDelay ());
    }

    public void mouseHover(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
    }
    
    protected int getHoverDelay ()
    {
        return HOVER_DELAY;
    }
    
    protected int getShowDelay ()
    {
        return SHOW_DELAY;
    }
    
    protected int getHideDelay ()
    {
        return HIDE_DELAY;
    }
    
    protected Point getLastPoint()
    {
        return lastPoint;
    }
    
    protected void setLastPoint (Point point)
    {
        lastPoint = point;
    }

    protected void setEnabled(boolean newEnabled)
    {
        enabled = newEnabled;
    }

    protected boolean isEnabled()
    {
        return enabled;
    }
    
    protected abstract boolean isPreferenceEnabled();
    
    protected DiagramEditModel getDiagramModel (Object model)
    {
        if (model instanceof GraphicalEditModel)
        {
            // Casts the diagram of a graphical model to DiagramEditModel; any other model yields
            // null.
            GraphicalEditModel diagramModel =((GraphicalEditModel)model).getDiagram();
            return (DiagramEditModel)diagramModel;
        }
        return null;

    }
}
