/*
 * Supplies a fallback anchor provider that offers no anchors. Both anchor lists are empty and
 * every lookup returns null, so a part using it gets no anchors from it. It also offers a
 * nearest-anchor search that scans the source list and then the target list.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

class DefaultConnectionAnchorProvider implements ConnectionAnchorProvider {

    public DefaultConnectionAnchorProvider() {
    }

    /**
     * Returns the anchor whose location has the smallest squared distance to location, checking
     * source anchors before target anchors. Only a strictly smaller distance replaces the best so
     * far, so on a tie the earlier anchor wins and a source anchor beats a target one. With the
     * empty lists this class returns, the result is null.
     */
    public ConnectionAnchor findNearestAnchor(Point location) {
        // Squared distances put points in the same order as true distances but need no square
        // root; a point 3 right and 4 down scores 25.
        long squaredDistance = Long.MAX_VALUE;
        ConnectionAnchor bestSoFar = null;

        // Spin through the source anchors, and check each drop location
        List anchors = getSourceAnchors();
        for (Iterator it = anchors.iterator(); it.hasNext();) {
            ConnectionAnchor candidate = (ConnectionAnchor) it.next();
            Point candidateLocation = candidate.getLocation(null);
            long currDist = location.getDistance2(candidateLocation);

            if (currDist < squaredDistance) {
                bestSoFar = candidate;
                squaredDistance = currDist;
            }
        }

        // Spin through the target anchors, and check each drop location
        anchors = getTargetAnchors();
        for (Iterator it = anchors.iterator(); it.hasNext();) {
            ConnectionAnchor candidate = (ConnectionAnchor) it.next();
            Point candidateLocation = candidate.getLocation(null);
            long currDist = location.getDistance2(candidateLocation);

            if (currDist < squaredDistance) {
                bestSoFar = candidate;
                squaredDistance = currDist;
            }
        }
        return bestSoFar;
    }

    public ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request) {
        return null;
    }

    public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
        return null;
    }

    public ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request) {
        return null;
    }

    public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
        return null;
    }

    public List getSourceAnchors() {
        // Collections.EMPTY_LIST is a shared immutable list, so a caller cannot add anchors to it.
        return Collections.EMPTY_LIST;
    }

    public List getTargetAnchors() {
        return Collections.EMPTY_LIST;
    }

    public ConnectionAnchor getAnchor(WireEndEditModel stream,
            AnchorDirection context) {
        return null;
    }

    public WireEndEditModel findEndModel(ConnectionAnchor anchor,
            WireEditModel wire, AnchorDirection direction) {
        return null;
    }

    public IFigure getFeedbackFigure() {
        return null;
    }
}
