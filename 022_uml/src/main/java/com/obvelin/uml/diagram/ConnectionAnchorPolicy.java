/*
 * Chooses connection anchors for a node edit part from the kind of figure it shows and from the
 * stored or requested anchor type, and turns anchors back into wire end models. Lifelines,
 * shadowed rectangles, sequence labels and shadow figures get offset-based locators, and other
 * figures get either a point-keeping OffsetLocator3 or a LocatorChopboxAnchor. findNearestAnchor
 * searches the anchors the superclass already holds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DropRequest;

public class ConnectionAnchorPolicy extends AbstractAnchorProvider {

	public ConnectionAnchorPolicy(NodeEditPart editPart) {
		super(editPart);
	}

	/**
	 * @see AbstractAnchorProvider#createAnchor(Point, AnchorType, WireEditModel, AnchorDirection)
	 */
	@Override
	public ConnectionAnchor createAnchor(Point reqPoint, AnchorType anchorType, WireEditModel model,
			AnchorDirection ctx) {
		// Sequence label and shadow figures ignore both the requested point and the anchor type.
		if (getFigure() instanceof SequenceLabelFigure || getFigure() instanceof ShadowFigure) {
			return new OffsetLocator2(getFigure());
		}
		// Anchor type value 1 keeps the requested point through OffsetLocator3. Any other value uses
		// LocatorChopboxAnchor.
		if (anchorType.getValue() == 1) {
			return new OffsetLocator3(getFigure(), reqPoint);
		}
		return new LocatorChopboxAnchor(getFigure());
	}

	/**
	 * @see AbstractAnchorProvider#getAnchor(WireEndEditModel, AnchorDirection)
	 */
	@Override
	public ConnectionAnchor getAnchor(final WireEndEditModel model, final AnchorDirection ctx) {
		final IFigure sourceFigure = getFigure();
		// The stored y becomes the vertical offset in the two offset-based branches; neither of
		// them uses x.
		Point position = model.getLocation2();
		LocatedConnectionAnchor anchor;

		if (sourceFigure instanceof LifelineFigure) {
			final OffsetLocator2 offset = new OffsetLocator2((LifelineFigure) sourceFigure);
			offset.offset = position.y;
			anchor = offset;
		} else if (sourceFigure instanceof ShadowedRectangleFigure && !isSelfSequenceMessage(model)) {
			// Taken for a shadowed rectangle unless this end is the target end of a self message;
			// that case falls through to the anchor-type branch below.
			final OffsetLocator locator = new OffsetLocator(getFigure());
			locator.offset = position.y;
			anchor = locator;
		} else {
			// Same anchor-type rule as createAnchor, but these anchors are returned directly and
			// skip the connector locator step below.
			if (model.getAnchorType().getValue() == 1) {
				return new OffsetLocator3(getFigure(), model.getLocation2());
			}
			return new LocatorChopboxAnchor(getFigure());
		}
		// Only the lifeline and shadowed rectangle branches reach this point, and the locator is
		// attached only if the anchor supports it.
		if (anchor instanceof ConnectorLocatorAware) {
			((ConnectorLocatorAware) anchor).setConnectorLocator(model.getLocator());
		}
		return anchor;
	}

	public boolean isSelfSequenceMessage(WireEndEditModel model) {
		// The end's parent must be a WireEditModel or the cast throws; the end is then compared by
		// identity with the message's target end.
		final WireEditModel sm = (WireEditModel) model.getParent();
		if (!(sm instanceof SelfSequenceMessageEditModel)) {
			return false;
		}
		if (sm.getTargetEnd() == model) {
			return true;
		}
		return false;
	}

	/**
	 * @see AbstractAnchorProvider#createEndEditModel(ConnectionAnchor, WireEditModel, AnchorDirection)
	 */
	@Override
	public WireEndEditModel createEndEditModel(ConnectionAnchor anchor, WireEditModel model, AnchorDirection ctx) {
		final GraphicalEditModel gem = (GraphicalEditModel) sourceEditPart.getModel();
		final WireEndEditModel sglm = gem.getController().getEditModelFactory().createWireEnd(model);
		// Copies the reference point, then converts it from absolute to local figure coordinates
		// before storing it as the center.
		final Point p = new Point(anchor.getReferencePoint());
		getFigure().translateToRelative(p);
		getFigure().translateFromParent(p);
		sglm.setCenter(p);
		return sglm;
	}

	public ConnectionAnchor findNearestAnchor(Point point) {
		ConnectionAnchor nearest = null;
		// Holds squared distances, which keep the same order without a square root. With no
		// anchors at all, the method returns null.
		long distance = Long.MAX_VALUE;
		for (Iterator it = getSourceAnchors().iterator(); it.hasNext();) {
			final ConnectionAnchor candidate = (ConnectionAnchor) it.next();
			final Point p = candidate.getLocation(point);
			final long l = point.getDistance2(p);
			// The strict comparison keeps the first of equal candidates, and source anchors are
			// checked before target anchors. For example, from (0,0), anchors at (3,4) and (0,6)
			// give 25 and 36, so the first one wins.
			if (l < distance) {
				distance = l;
				nearest = candidate;
			}
		}
		for (Iterator it = getTargetAnchors().iterator(); it.hasNext();) {
			final ConnectionAnchor candidate = (ConnectionAnchor) it.next();
			final Point p = candidate.getLocation(point);
			final long l = point.getDistance2(p);
			if (l < distance) {
				distance = l;
				nearest = candidate;
			}
		}
		return nearest;
	}

	public ConnectionAnchor createDropAnchor(Request request) {
		final IFigure figure = getFigure();
		Point location = new PrecisionPoint(((DropRequest) request).getLocation());
		// The request must be a DropRequest. Its location is converted into the figure's child
		// coordinates before any branch uses it.
		FigureTranslator.translateToChildFigure(getFigure(), location);
		if (figure instanceof LifelineFigure) {
			boolean includeMargin = false;
			// The margin is included only when a creation request's new object is an
			// EditModelProvider.
			if (request instanceof CreateRequest) {
				final CreateRequest cr = (CreateRequest) request;
				if (cr.getNewObject() instanceof EditModelProvider) {
					includeMargin = true;
				}
			}
			return new SequenceMessageAnchor((LifelineFigure) figure, location, includeMargin);
		}
		if (figure instanceof ShadowedRectangleFigure) {
			final OffsetLocator locator = new OffsetLocator(getFigure());
			locator.offset = location.y;
			return locator;
		}
		return new OffsetLocator3(getFigure(), location);
	}

	/**
	 * @see AbstractAnchorProvider#createRequestAnchor(Request, AnchorType, WireEditModel,
	 *      AnchorDirection)
	 */
	@Override
	public ConnectionAnchor createRequestAnchor(Request request, AnchorType anchorType, WireEditModel model,
			AnchorDirection ctx) {
		// Uses the raw request location with no coordinate conversion, and ignores the anchor
		// type, wire model and direction.
		final Point location = ((DropRequest) request).getLocation();
		return new LocationAnchor(getFigure(), location);
	}
}
