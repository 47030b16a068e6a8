/*
 * Shows up to three side handles (create link, resize, move) on the handle layer when the pointer
 * rests on the host while the selection tool is active. The host figure's type decides, through
 * getHandleLabel, which handles appear; a null label means no handle. A static field keeps at most
 * one policy instance showing handles, and the previous one is hidden first. The handles report to
 * this policy's motion listener, so moving onto them keeps them visible, while right clicks and
 * host figure moves hide them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;

/**
 * Policy that shows link handles when hovering over the host.
 */
public class LinkHandlePolicy extends AbstractHandlePolicy
{

    private final HandleFigureListener figureListener;

    private final HandleMouseListener mouseListener;

    /**
     * Handle figures currently on the layer, or null when hidden. A non-null list counts as shown
     * even when it is empty.
     */
    private List handles;

    private static final int MOVE_ROLE = 1;

    private static final int RESIZE_ROLE = 2;

    private static final int CREATE_ROLE = 3;

    /**
     * The LinkHandlePolicy whose handles are visible, shared across all instances.
     */
    private static LinkHandlePolicy activePolicy;

    public LinkHandlePolicy()
    {
        figureListener = new HandleFigureListener( this );
        mouseListener = new HandleMouseListener( this );
        handles = null;
    }

    @Override
    protected boolean isHandleTarget( Object handle )
    {
        return handle instanceof SideHandle;
    }

    protected List createHandles()
    {
        // The order is create, resize, move. Roles whose label is null are left out, so the list
        // may be empty.
        List children = new ArrayList( 2 );
        CreateLinkHandle creationHandle = createLinkHandle();
        if( creationHandle != null )
            children.add( creationHandle );
        ResizeHandle3 resizeHandle = createResizeHandle();
        if( resizeHandle != null )
            children.add( resizeHandle );
        MoveHandle2 moveHandle3 = createMoveHandle();
        if( moveHandle3 != null )
            children.add( moveHandle3 );
        return children;
    }

    protected MoveHandle2 createMoveHandle()
    {
        String label = getHandleLabel( HandleSide.START, MOVE_ROLE );
        if( label != null )
            return new MoveHandle2( ( AbstractNodeEditPart )getHost(), HandleSide.START, label );
        else
            return null;
    }

    protected ResizeHandle3 createResizeHandle()
    {
        String label = getHandleLabel( HandleSide.START, RESIZE_ROLE );
        if( label != null )
            return new ResizeHandle3( ( AbstractNodeEditPart )getHost(), HandleSide.START, label );
        else
            return null;
    }

    protected CreateLinkHandle createLinkHandle()
    {
        String label = getHandleLabel( HandleSide.START, CREATE_ROLE );
        if( label != null )
            return new CreateLinkHandle( ( AbstractNodeEditPart )getHost(), HandleSide.START, label );
        else
            return null;
    }

    private String getHandleLabel( HandleSide side, int role )
    {
        // Only the START side has labels; any other side gives null and therefore no handle.
        if( side == HandleSide.START )
            return getHandleLabel( getHostFigure(), role );
        else
            return null;
    }

    private String getHandleLabel( IFigure fig, int role )
    {
        String label = null;
        // For move, ClassFigure is tested before TypeFigure, and any other figure gets no move
        // handle. Resize always gets a label. Create is withheld only for ClassBoxFigure.
        if( role == MOVE_ROLE )
            if( fig instanceof ClassFigure )
                label = Messages.getString( 1437 );
            else
            if( fig instanceof TypeFigure )
                label = Messages.getString( 1438 );
        if( role == RESIZE_ROLE )
            label = Messages.getString( 1439 );
        if( role == CREATE_ROLE )
            if( fig instanceof ClassBoxFigure )
                label = null;
            else
                label = Messages.getString( 1440 );
        return label;
    }

    @Override
    public void activate()
    {
        super.activate();
        // The figure listener hides the handles when the host moves, and the mouse listener hides
        // them on a right click (button 3).
        getHostFigure().addFigureListener( figureListener );
        getHostFigure().addMouseListener( mouseListener );
    }

    @Override
    public void deactivate()
    {
        getHostFigure().removeFigureListener( figureListener );
        getHostFigure().removeMouseListener( mouseListener );
        hideHandles();
        handles = null;
        // The field is cleared only if this instance owns it, so another policy's visible handles
        // are left alone.
        if( activePolicy == this )
            activePolicy = null;
        super.deactivate();
    }

    protected String getTitle()
    {
        DiagramEditModel diagramModel = getDiagramModel( getHost().getModel() );
        // The visitor maps the diagram kind to a preference key string.
        return ( String )new LinkHandleTitleVisitor( this ).dispatch( ( EObject )diagramModel );
    }

    @Override
    protected void showHandles( Point location )
    {
        // Hiding the other policy's handles first keeps only one set visible.
        if( activePolicy != null )
        {
            activePolicy.hideHandles();
            activePolicy = null;
        }
        if( location == null )
            location = getHostFigure().getBounds().getRight();
        handles = createHandles();
        if( handles == null )
            return;
        activePolicy = this;
        HandleLocator2 locator = createLocator( location );
        IFigure handleLayer = getLayer( "Handle Layer" );
        for( Iterator iter = handles.iterator(); iter.hasNext(); )
        {
            // All handles share one locator, which places them relative to the host figure and the
            // given point.
            SideHandle handle = ( SideHandle )iter.next();
            handle.setLocator( locator );
            locator.addHandle( handle );
            // Listening here lets mouseMoved flag the pointer as on a handle; the mouse listener
            // hides the handles on a right click.
            handle.addMouseMotionListener( this );
            handle.addMouseListener( mouseListener );
            handleLayer.add( handle );
            // Mapping the handle figure to the host lets the viewer resolve it to the host edit
            // part.
            getHost().getViewer().getVisualPartMap().put( handle, getHost() );
        }

        // If the pointer is not on a handle, a hide is queued after 2000 ms. The hide task still
        // keeps the handles if the pointer has reached one by then.
        if( !isEnabled() )
            scheduleHide( getShowDelay() );
    }

    @Override
    protected void hideHandles()
    {
        // Returning early makes repeated hides harmless.
        if( handles == null )
            return;
        IFigure handleLayer = getLayer( "Handle Layer" );
        for( Iterator iter = handles.iterator(); iter.hasNext(); )
        {
            IFigure fig = ( IFigure )iter.next();
            fig.removeMouseMotionListener( this );
            fig.removeMouseListener( mouseListener );
            handleLayer.remove( fig );
            getHost().getViewer().getVisualPartMap().remove( fig );
        }

        handles = null;
    }

    private boolean isSelectionToolActive()
    {
        if( getHost().getParent() != null )
        {
            Tool currentTool = getHost().getViewer().getEditDomain().getActiveTool();
            if( currentTool != null && ( currentTool instanceof SelectionTool ) )
                return true;
        }
        return false;
    }

    @Override
    protected boolean canShowHandles()
    {
        if( !super.canShowHandles() )
            return false;
        // No second set is built while handles are shown, and the selection tool must be the
        // active tool.
        if( handles == null && isSelectionToolActive() )
            return true;
        else
            return false;
    }

    protected HandleLocator2 createLocator( Point location )
    {
        return new HandleLocator2( getHostFigure(), location );
    }

    @Override
    protected boolean isHandleShown()
    {
        if( handles != null )
            return true;
        else
            return false;
    }

    @Override
    protected boolean isPreferenceEnabled()
    {
        DiagramEditModel diagramModel = getDiagramModel( getHost().getModel() );
        DiagramPreference preference = ( DiagramPreference )new LinkHandlePreferenceVisitor( this ).dispatch( diagramModel );
        // A null preference from the visitor raises IllegalStateException rather than falling back
        // to a default.
        if( preference == null )
            throw new IllegalStateException();
        else
            return preference.isLinkHandleEnabled();
    }

}
