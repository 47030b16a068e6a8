package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * It can be used to decide a anchor position of a wire end.
 */
public interface ConnectionAnchorProvider {

    /**
     * @return the source anchors.
     */
    List getSourceAnchors();

    /**
     * @return the target anchors.
     */
    List getTargetAnchors();

    /**
     * Called from
     * {@link ModelEditPart#getAnchor(WireEndEditModel, AnchorDirection)}.
     * 
     * @param endModel
     *            the wire end whose anchor is to be returned.
     * @return A <code>ConnectionAnchor</code> suitable for this
     *         <code>ConnectionEditPart</code>.
     */
    ConnectionAnchor getAnchor(WireEndEditModel endModel, AnchorDirection context);

    /**
     * Find the wire end to which the specified <code>anchor</code> is
     * connected.
     * 
     * @param anchor
     *            the <code>anchor</code> whose wire end is to be returned.
     * @return the wire end of the specified <code>anchor</code>,
     *         <code>null</code> if there is no such end.
     */
    WireEndEditModel findEndModel(ConnectionAnchor anchor, WireEditModel wire,
            AnchorDirection end);

    /**
     * Called from
     * {@link ModelEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)}
     * in case the supplied <code>request</code> is a
     * {@link ReconnectRequest}.
     * 
     * @param request
     *            the <code>request</code> to reconnect a wire's source
     * @return A <code>ConnectionAnchor</code>.
     */
    ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request);

    /**
     * Called from
     * {@link ModelEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)}
     * in case the supplied <code>request</code> is a
     * {@link CreateConnectionRequest}.
     * 
     * @param request
     *            the <code>Request</code> to create a wire's source.
     * @return A <code>ConnectionAnchor</code>.
     */
    ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request);

    /**
     * Called from
     * {@link ModelEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)}
     * in case the supplied <code>request</code> is a
     * {@link ReconnectRequest}.
     * 
     * @param request
     *            the <code>request</code> to reconnect a wire's target
     * @return A <code>ConnectionAnchor</code>.
     */
    ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request);

    /**
     * Called from
     * {@link ModelEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)}
     * in case the supplied <code>request</code> is a
     * {@link CreateConnectionRequest}.
     * 
     * @param request
     *            the <code>Request</code> to create a wire's target.
     * @return A <code>ConnectionAnchor</code>.
     */
    ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request);

    /**
     * @return The feedback figure used for connection anchors feedback handling
     */
    IFigure getFeedbackFigure();
}
