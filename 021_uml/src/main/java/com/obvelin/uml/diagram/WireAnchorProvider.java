/*
 * Builds connection anchors for a node edit part, choosing the anchor class from the host figure's
 * class. Separate entry points serve a stored anchor type, a persisted wire end and a drop
 * request. createWireEndModel goes the other way and turns an anchor's reference point into a new
 * wire end. findNearestAnchor searches the part's two anchor lists for the one closest to a point.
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

public class WireAnchorProvider extends ConnectionAnchorHelper {
	public WireAnchorProvider(NodeEditPart part) {
		super(part);
	}

	public ConnectionAnchor createAnchor(Point location,
			AnchorType anchorType, WireEditModel wireEditModel,
			AnchorDirection role) {
		// Classifier and sequence item figures always get an OffsetLocator, whatever the location,
		// anchor type, wire or role.
		if (getHostFigure() instanceof ClassifierFigure
				|| getHostFigure() instanceof SequenceItemFigure) {
			// Offset-locator.
			OffsetLocator locator = new OffsetLocator(getHostFigure());
			return locator;
		}

		// Anchor type value 1 keeps the given location through OffsetLocator3; any other value
		// falls back to ConnectorLocatedAnchor.
		if (anchorType.getValue() == 1) {
			return new OffsetLocator3(getHostFigure(),
					location);
		}

		return new ConnectorLocatedAnchor(getHostFigure());
	}

	public ConnectionAnchor createAnchorForEnd(WireEndEditModel endEditModel,
			AnchorDirection role) {
		IFigure h = getHostFigure();
		Point location = endEditModel.getLocation();
		LocatorConnectionAnchor anchor = null;
		// Lifelines and containers take their yOffset from the stored end's y. The target end of a
		// self message on a container skips that branch and falls through to the type rule below.
		if (h instanceof LifelineFigure) {
			anchor = new OffsetLocator((LifelineFigure) h);
			((OffsetLocator) anchor).yOffset = location.y;
		} else if (h instanceof ContainerFigure
				&& !isSelfMessageEnd(endEditModel)) {
			FigureBoundAnchor figureBoundAnchor = new FigureBoundAnchor(
					getHostFigure());
			figureBoundAnchor.yOffset = location.y;
			anchor = figureBoundAnchor;
		} else {
			// These branches return early, so they never reach the setLocator step.
			if (endEditModel.getAnchorType().getValue() == 1) {
				return new OffsetLocator3(getHostFigure(),
						endEditModel.getLocation());
			}

			return new ConnectorLocatedAnchor(getHostFigure());
		}

		// Only lifeline and container anchors reach this step, and the locator is applied only if
		// the anchor implements ConnectorLocatorProvider.
		if (anchor instanceof ConnectorLocatorProvider)
			((ConnectorLocatorProvider) anchor).setLocator(endEditModel.getLocator());

		return anchor;
	}

	public boolean isSelfMessageEnd(WireEndEditModel wireEndEditModel) {
		// The cast assumes the end's owner is a WireEditModel. The result is true only for the
		// target end of a self message, never for its source end.
		WireEditModel wireEditModel = (WireEditModel) wireEndEditModel
				.getOwnerModel();
		if (!(wireEditModel instanceof SelfSequenceMessageEditModel)) {
			return false;
		}
		if (wireEditModel.getTargetEnd() == wireEndEditModel) {
			return true;
		}
		return false;
	}

	public WireEndEditModel createWireEndModel(ConnectionAnchor anchor,
			WireEditModel wireEditModel, AnchorDirection role) {
		WireEndEditModel end = ((GraphicalEditModel) editPart.getModel())
				.getContext().getWireEndFactory().createWireEnd(wireEditModel);

		// Copying the reference point keeps the anchor's own point unchanged; translateFromParent
		// then changes only the copy.
		Point p = new Point(anchor.getReferencePoint());
		getHostFigure().translateFromParent(p);
		end.setLocation(p);
		return end;
	}

	public ConnectionAnchor findNearestAnchor(Point p) {
		ConnectionAnchor closest = null;
		// Squared distances avoid square roots. The strict comparison keeps the first anchor among
		// ties, and getAnchors is searched before getSourceAnchors. For p = (0,0) with anchors at
		// (3,4) and (5,0), both give 25, so the first one wins. If both lists are empty, the
		// result is null.
		long min = Long.MAX_VALUE;
		for (Iterator iter = getAnchors().iterator(); iter.hasNext();) {
			ConnectionAnchor anchor = (ConnectionAnchor) iter.next();
			long nd = p.getDistance2(anchor.getLocation(p));
			if (nd < min) {
				min = nd;
				closest = anchor;
			}
		}

		for (Iterator iter = getSourceAnchors().iterator(); iter.hasNext();) {
			ConnectionAnchor anchor = (ConnectionAnchor) iter.next();
			long nd = p.getDistance2(anchor.getLocation(p));
			if (nd < min) {
				min = nd;
				closest = anchor;
			}
		}
		return closest;
	}

	public ConnectionAnchor createRequestAnchor(Request request) {
		IFigure f = getHostFigure();
		// The request location is copied and converted into the host figure's coordinates.
		Point l = new PrecisionPoint(((DropRequest) request).getLocation());
		TranslationHelper.toFigureCoordinates(getHostFigure(), l);
		if (f instanceof LifelineFigure) {
			boolean named = false;
			// The sequence locator is marked as named only when the request creates an
			// EditModelProvider2.
			if (request instanceof CreateRequest) {
				CreateRequest cr = (CreateRequest) request;
				if (cr.getNewObject() instanceof EditModelProvider2) {
					named = true;
				}
			}
			return new SequenceReferenceLocator((LifelineFigure) f, l, named);
		}
		if (f instanceof ContainerFigure) {
			FigureBoundAnchor figureBoundAnchor = new FigureBoundAnchor(
					getHostFigure());
			figureBoundAnchor.yOffset = l.y;

			return figureBoundAnchor;
		}
		// Any other figure gets a RelativePointAnchor holding the converted x and y.
		RelativePointAnchor relativeAnchor = new RelativePointAnchor(
				getHostFigure());
		relativeAnchor.pointX = l.x;
		relativeAnchor.pointY = l.y;
		return relativeAnchor;
	}

	public ConnectionAnchor createAnchorForRequest(Request request,
			AnchorType anchorType, WireEditModel wireEditModel,
			AnchorDirection role) {
		// Ignores the anchor type, wire and role, and uses the request location as given, without
		// the conversion that createRequestAnchor applies.
		final Point s = ((DropRequest) request).getLocation();
		final ConnectionAnchor sa = new ReferencePointAnchor(
				getHostFigure(), s);
		return sa;
	}
}
