/*
 * Shows a floating toolbar of action buttons above the host figure when the pointer hovers over
 * it. Unlike the base policy, it shows the toolbar at once from mouseHover rather than through a
 * delayed show, and mouseMoved only records whether the pointer is over the toolbar or a button.
 * The buttons come from a lazily created entry holder, one per action, laid out left to right in a
 * RoundedFooterFigure on the handle layer. A static field keeps one toolbar policy visible at a
 * time, and the toolbar shifts left when it would cross the right edge of the viewport.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class ToolbarHandlePolicy extends AbstractHandlePolicy
{

    /**
     * Buttons are 30 by 20. The toolbar is 30 wide per button plus a gap of 10, and 40 high, so 3
     * buttons give a width of 100 with buttons at x 5, 35 and 65.
     */
    protected static final int BUTTON_HEIGHT = 20;

    /**
     * Fraction of the host width used as the toolbar's x offset for non-container hosts. The
     * reduced ratio is used once the default placement would overflow the viewport.
     */
    protected static final double DEFAULT_WIDTH_RATIO = 0.65;

    protected static final double REDUCED_WIDTH_RATIO = 0.25;

    protected static final int BUTTON_WIDTH = 30;

    protected static final int MARGIN_LEFT = 5;

    protected static final int MARGIN_TOP = 5;

    protected static final int GAP = 10;

    private static final int FLAG_SHOWN = 1;

    private static final int FLAG_HOVERED = 2;

    private static final int FLAG_PINNED = 4;

    private static ToolbarHandlePolicy activePolicy;

    private int flags = FLAG_SHOWN;

    /**
     * Created on first use by getEntryHolder and dropped on deactivate.
     */
    private LazyEntryHolder entryHolder = null;

    protected double widthRatio = DEFAULT_WIDTH_RATIO;

    /**
     * Built by buildButtons and kept after hiding; only its attachment to a parent tells whether
     * it is on screen.
     */
    private IFigure toolbarFigure = null;

    /**
     * Images in this list are disposed, and the list emptied, whenever the toolbar is removed.
     */
    protected List images = new ArrayList();

    /**
     * Host-level mouse listener with no action attached; each button gets its own listener
     * carrying its action.
     */
    private ActionMouseListener buttonMouseListener;

    private FigureMoveListener moveListener;

    /**
     * Stays true until a hover finds the hover toolbar enabled on the diagram, so the check
     * repeats on every hover until then.
     */
    private boolean firstHover = true;

    public ToolbarHandlePolicy()
    {
        moveListener = new FigureMoveListener(this);
        buttonMouseListener = new ActionMouseListener(this, null);
    }

    @Override
    protected boolean isHandleTarget(Object handle)
    {
        if (!(handle instanceof RoundedFooterFigure)
            && !(handle instanceof ToolbarButton))
            return false;
        else
            return true;
    }

    @Override
    public void mouseHover(MouseEvent me)
    {
        if (firstHover)
        {
            // Any diagram that is not a DiagramEditModel, or has the hover toolbar off, stops the
            // hover here.
            GraphicalEditModel editModel = getEditModel().getDiagram();
            if (!(editModel instanceof DiagramEditModel)
                || !((DiagramEditModel)editModel).isHoverToolbarEnabled())
                return;
            firstHover = false;
        }
        // Hovering over the toolbar or a button neither rebuilds nor moves it.
        if (isHandleTarget(me.getSource()))
        {
            return;
        }
        // The pointer is on the host rather than the toolbar, so a later hide may remove it.
        setEnabled(false);
        setLastPoint(me.getLocation());
        if (canShowHandles())
        {
            showHandles(getLastPoint());
        }
    }

    private GraphicalEditModel getEditModel()
    {
        return (GraphicalEditModel)getHost().getModel();
    }

    @Override
    public void mouseMoved(MouseEvent event)
    {
        // No show is scheduled here; only the on-toolbar state is updated.
        setEnabled(isHandleTarget(event.getSource()));
    }

    final void setFlag(int flag, boolean value)
    {
        // Sets the bit with OR and clears it with XOR only when it is set, so clearing an unset
        // bit does nothing.
        if (value)
            flags |= flag;
        else
        if (hasFlag(flag))
            flags ^= flag;
    }

    private boolean hasFlag(int flag)
    {
        if ((flags & flag) > 0)
            return true;
        return false;
    }

    @Override
    protected boolean canShowHandles()
    {
        if (!super.canShowHandles())
            return false;
        return isSelectionToolActive();
    }

    private boolean isSelectionToolActive()
    {
        // Requires a parent, an active host and a SelectionTool as the active tool.
        if (getHost().getParent() != null && getHost().isActive())
        {
            Tool currentTool = getHost().getViewer().getEditDomain()
                .getActiveTool();
            if (currentTool != null && (currentTool instanceof SelectionTool))
            {
                return true;
            }
        }
        return false;
    }

    private void buildButtons()
    {
        // A missing or empty holder leaves the toolbar figure unchanged.
        LazyEntryHolder entryHolder = getEntryHolder();
        if (entryHolder == null)
            return;
        List entries = entryHolder.getEntries();
        if (entries.isEmpty())
            return;

        // A fresh toolbar figure is built on each call, replacing the previous one.
        toolbarFigure = createToolbarFigure();

        int width = BUTTON_WIDTH * entries.size() + GAP;
        getToolbarFigure().setSize(width, 40);
        int left = MARGIN_LEFT, top = MARGIN_TOP;
        Rectangle bounds = new Rectangle(left, top, BUTTON_WIDTH,
            BUTTON_HEIGHT);
        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
            EditPartAction action = (EditPartAction)iter.next();
            // Each action is bound to the host edit part before its button is made.
            action.setEditPart(getHost());
            ToolbarButton button = new ToolbarButton(this, action.getImage(),
                action.getText());
            // Button motion events reach mouseMoved, which marks the pointer as on the toolbar so
            // the hide task keeps it.
            button.addMouseMotionListener(this);
            button.addMouseListener(new ActionMouseListener(this, action));
            getToolbarFigure().add(button);
            // The same bounds rectangle moves 30 to the right for each button.
            bounds.setLocation(left, top);
            button.setBounds(bounds);
            left = left + BUTTON_WIDTH;
        }
    }

    @Override
    protected boolean isHandleShown()
    {
        if (getToolbarFigure() != null)
            return true;
        return false;
    }

    protected IFigure getToolbarFigure()
    {
        return toolbarFigure;
    }

    protected IFigure createToolbarFigure()
    {
        return new RoundedFooterFigure(this);
    }

    @Override
    protected void showHandles(Point location)
    {
        if (activePolicy != null)
        {
            activePolicy.hideHandles();
            activePolicy = null;
        }
        LazyEntryHolder entryHolder = getEntryHolder();
        if (entryHolder == null)
            return;
        // A toolbar that already has a parent is on screen, so nothing is rebuilt.
        if (getToolbarFigure() != null
            && getToolbarFigure().getParent() != null)
        {
            return;
        }
        activePolicy = this;
        buildButtons();
        getToolbarFigure().addMouseMotionListener(this);
        getToolbarFigure().addMouseListener(buttonMouseListener);
        // The toolbar is added to the layer before it is placed, because computeLocation
        // translates coordinates through its parent chain and reads the size set in buildButtons.
        getLayer(LayerConstants.HANDLE_LAYER).add(getToolbarFigure());

        // Without a point, the host's center is used.
        if (location == null)
            location = getHostFigure().getBounds().getCenter();
        Point buttonLocation = computeLocation(location);
        getToolbarFigure().setLocation(buttonLocation);

        // Queues a hide after 2000 ms unless the pointer is already on the toolbar; the hide task
        // checks again when it runs.
        if (!isEnabled())
            scheduleHide(getShowDelay());
    }

    protected boolean isPinned()
    {
        return hasFlag(FLAG_PINNED);
    }

    protected void setPinned(boolean flag)
    {
        setFlag(FLAG_PINNED, flag);
    }

    protected boolean isContainerHost()
    {
        return getHost() instanceof AbstractDiagramEditPart;
    }

    private Point computeLocation(Point location)
    {
        Point p = new Point();
        // Diagram hosts put the toolbar 50 above the given point. If it would overflow, its left
        // edge moves to its width plus 30 left of the host's right edge; for example, a width of
        // 100 puts it 130 to the left.
        if (isContainerHost())
        {
            p.setLocation(location);
            getHostFigure().translateToAbsolute(p);
            getToolbarFigure().translateToRelative(p);
            p.y -= 50;
            if (isOutOfView(p))
            {
                Rectangle bounds = getHostFigure().getBounds().getCopy();
                getHostFigure().translateToAbsolute(bounds);
                getToolbarFigure().translateToRelative(bounds);
                int xGap = getToolbarFigure().getSize().width + 3 * GAP;
                p.x = bounds.right() - xGap;
            }
        }
        else
        {
            // Other hosts put it 50 above the host top, offset by 0.65 of the host width; for
            // example, x 100 and width 200 give x 230. If that overflows, it falls back to 0.25,
            // giving x 150.
            Dimension gap = new Dimension();
            Rectangle bounds = getHostFigure().getBounds().getCopy();
            getHostFigure().translateToAbsolute(bounds);
            getToolbarFigure().translateToRelative(bounds);
            gap.height = -50;
            gap.width = (int)(bounds.width * widthRatio);
            p.x = bounds.x + gap.width;
            p.y = bounds.y + gap.height;
            if (isDefaultRatio() && isOutOfView(p))
            {
                reduceWidthRatio();
                gap.width = (int)(bounds.width * widthRatio);
                p.x = bounds.x + gap.width;
            }
        }
        return p;
    }

    protected boolean isOutOfView(Point location)
    {
        Control control = getHost().getViewer().getControl();
        if (control instanceof FigureCanvas)
        {
            Viewport viewport = ((FigureCanvas)control).getViewport();
            Rectangle rect = viewport.getClientArea();
            Dimension dimension = getToolbarFigure().getSize();
            // Only the right edge is checked, and a control other than FigureCanvas never counts
            // as out of view.
            if (location.x + dimension.width >= rect.x + rect.width)
                return true;
        }
        return false;
    }

    private void removeButtons()
    {
        getToolbarFigure().removeMouseMotionListener(this);
        getToolbarFigure().removeMouseListener(buttonMouseListener);
        if (getToolbarFigure().getParent() != null)
        {
            getLayer(LayerConstants.HANDLE_LAYER).remove(getToolbarFigure());
        }
        // Resetting the ratio lets the next show try the default placement again.
        resetWidthRatio();
        Iterator iter = images.iterator();
        while (iter.hasNext())
        {
            Image image = (Image)iter.next();
            image.dispose();
        }
        images.clear();
    }

    @Override
    protected void hideHandles()
    {
        if (getToolbarFigure() != null)
            removeButtons();
    }

    @Override
    protected void scheduleShow(int delay)
    {
        // No show is queued while a toolbar figure exists.
        if (!isHandleShown())
            super.scheduleShow(delay);
    }

    @Override
    public void activate()
    {
        super.activate();
        // The host gets the action-less listener and a move listener alongside the motion listener
        // added by the base class.
        getHostFigure().addMouseListener(buttonMouseListener);
        getHostFigure().addFigureListener(moveListener);
    }

    @Override
    public void deactivate()
    {
        getHostFigure().removeMouseListener(buttonMouseListener);
        getHostFigure().removeFigureListener(moveListener);
        // Dropping the holder makes the next use build a new one from the current model context.
        entryHolder = null;
        super.deactivate();
    }

    protected void resetWidthRatio()
    {
        widthRatio = DEFAULT_WIDTH_RATIO;
    }

    protected void reduceWidthRatio()
    {
        widthRatio = REDUCED_WIDTH_RATIO;
    }

    protected boolean isDefaultRatio()
    {
        // Exact comparison works because this class only assigns widthRatio one of the two
        // constants.
        if (DEFAULT_WIDTH_RATIO == widthRatio)
            return true;
        return false;
    }

    protected LazyEntryHolder getEntryHolder()
    {
        if (entryHolder == null)
        {
            GraphicalEditModel model = getEditModel();
            // Nothing is cached when the model or its context is missing, so a later call tries
            // again.
            if (model == null || model.getContext() == null)
                return null;
            ModelEditPartFactory editPartFactory = model.getContext().getEditPartFactory();
            entryHolder = editPartFactory.createEntryHolder(model);
        }
        // An empty holder stays cached but is reported as null.
        if (entryHolder != null && entryHolder.isNotEmpty())
            return entryHolder;
        else
            return null;
    }

    @Override
    protected boolean isPreferenceEnabled()
    {
        DiagramEditModel diagramModel = getDiagramModel(getHost().getModel());
        DiagramPreference preference = (DiagramPreference)new ToolbarPreferenceVisitor(
            this).dispatch(diagramModel);
        // A null preference raises IllegalStateException instead of falling back to a default.
        if (preference == null)
            throw new IllegalStateException();
        else
            return preference.isToolbarEnabled();
    }

}
