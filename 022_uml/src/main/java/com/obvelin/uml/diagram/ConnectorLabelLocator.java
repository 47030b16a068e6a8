package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the labels of a connector end.
 */
public class ConnectorLabelLocator implements Locator {


	/**
	 * The wire-end part whose children are the label parts.
	 */
	private AbstractElementPart owner;

	
	/**
	 * Constructor.
	 */
	public ConnectorLabelLocator(AbstractElementPart owner) {
		this.owner = owner;
	}
	
	
	/**
	 * Relocate children as necessary, stacking them near the wire end.
	 */
	public void relocate(IFigure parent) {
		List children = owner.getChildren();
		// With no labels, nothing is placed and the parent bounds are left untouched.
		if (children.size() == 0) return;
		layoutChildren(parent, children);
	}


	/**
	 * Locate the given label children near the end of the wire that the owner belongs to.
	 */
	public void layoutChildren(IFigure parent, List children) {
		// The parent's parent must be a PolylineConnection and the owner's parent a WireEditPart2;
		// otherwise the casts throw.
		PointList points = ((PolylineConnection) parent.getParent()).getPoints();
		WireEditPart2 wirePart = (WireEditPart2) owner.getParent();
		WireEndEditModel sourceEnd = wirePart.getWireModel().getSourceEnd();
		WireEndEditModel end = (WireEndEditModel) owner.getModel();
		
		// nothing to connect to
		if (wirePart.getSource() == null || wirePart.getTarget() == null) return;

		GraphicalEditPart connectionEnd = null;
		Point pForConflict, end1, end2;
		IFigure endFigure = null;

		// Identity comparison decides whether the owner is the source end.
		if (sourceEnd == end) {
			
			// The end point of the wire and the next two points along it
			// (the second one is repeated when the wire has only two points).
			pForConflict = points.getPoint(0);
			// Needs at least two points. For points (0,0),(50,0), pForConflict is (0,0) and end1
			// and end2 are both (50,0).
			end1 = points.getPoint(1);
			if (points.size() > 2) end2 = points.getPoint(2);
			else end2 = end1;
			connectionEnd = (GraphicalEditPart) wirePart.getSource();
			endFigure = connectionEnd.getFigure();
		} else {
			
			// Reverse the above, for the target.
			int size = points.size();

			pForConflict = points.getPoint(size - 1);
			// Mirrors the source case. For four points, indices 3, 2 and 1 are used.
			end1 = points.getPoint(size - 2);
						
			if (size > 2) end2 = points.getPoint(size - 3);
			else end2 = end1;
			connectionEnd = (GraphicalEditPart) wirePart.getTarget();
			endFigure = connectionEnd.getFigure();
		}

		// A copy, so translating it does not move the figure. It is lifted to the nearest
		// FreeformFigure ancestor, or to the root when there is none.
		Rectangle controlRect = endFigure.getBounds().getCopy();
		// use bounds, neglect handles
		IFigure parentFigure = endFigure.getParent();     
		while (parentFigure != null && !(parentFigure instanceof FreeformFigure)) {
			parentFigure.translateToParent(controlRect);
			parentFigure = parentFigure.getParent();
		}
		
		Collection conflictAvoidanceChildren = new ArrayList();
		HashMap figureMap = new HashMap();
		
		// For each child part in the labels container...
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			AbstractModelEditPart part = (AbstractModelEditPart) iter.next();
			
			GraphicalEditModel child = (GraphicalEditModel) part.getModel();
			conflictAvoidanceChildren.add(child);

			IFigure childFigure = part.getFigure();
			// Invalidating first makes getPreferredSize recompute from the label's current
			// content.
			childFigure.invalidate(); 
			Dimension prefSize = childFigure.getPreferredSize();
			childFigure.setSize(prefSize);
			// Figure and model both get the preferred size, so the solver sees current sizes.
			child.setSize(prefSize);
			
			// Maps each model to its part, so placeLabels can find the figure for each model the
			// solver returns.
			figureMap.put(child, part);
			
		}
		
		ConflictSolver.ConflictResult result = ConflictSolver.solve(controlRect, conflictAvoidanceChildren, pForConflict, end1, end2);
		
		ConflictSolver.ConflictSegment[] segments = result.getSegments();
		for (int i = 0; i < segments.length; i++) {
			ConflictSolver.ConflictSegment segment = segments[i];
			placeLabels(segment, figureMap);
		}
		
		/* 
		 *  Grow the bounds to cover the wire end point, the placed labels and
		 *  the current children.
		 */
		Rectangle newBounds = result.getBounds();
		// A rectangle from the origin to the end point; an end point of (120,40) gives
		// (0,0,120,40).
		Rectangle newEndFigBounds = new Rectangle(0, 0, pForConflict.x, pForConflict.y);
		newEndFigBounds.union(newBounds);
		Rectangle bendpointsBounds = unionOfChildBounds(parent);
		
		newEndFigBounds.union(bendpointsBounds);
		
		// we should not change position, only size
		if (!parent.getBounds().contains(newEndFigBounds))
			parent.getBounds().setBounds(newEndFigBounds);
	}
	
	
	/**
	 * Union of Bounds for all children.
	 */
	private Rectangle unionOfChildBounds(IFigure connectionFigure) {
		// Stays null until the first child, so the union starts from that child instead of the
		// origin.
		Rectangle unionOfChildren = null;

		for (Iterator iter = connectionFigure.getChildren().iterator(); iter.hasNext();) {
			IFigure childFigure = (IFigure) iter.next();
			Rectangle childBounds = childFigure.getBounds();
			if (unionOfChildren == null) {
				unionOfChildren = childBounds.getCopy();
			} else
				unionOfChildren.union(childBounds);
		}
		
		Insets insets = connectionFigure.getInsets();
		if (unionOfChildren == null) { 			// no children, so only the insets count
			// With no children, this is an origin rectangle the size of the insets; insets of 2 on
			// every side give 4x4.
			unionOfChildren = new Rectangle(0, 0, insets.getWidth(), insets.getHeight());
		} else {
			// Translate the union of the children to the parent's coordinate system
			connectionFigure.translateToParent(unionOfChildren);  
			// Grows every side by the insets.
			unionOfChildren.expand(insets);
		}
		return unionOfChildren;
	}
	
	
	/**
	 * Placement heuristic for one of the segments found by the conflict solver.
	 * 
	 * @param segment the thing to place (a segment)
	 */
	private void placeLabels(ConflictSolver.ConflictSegment segment, HashMap figureMap) {
		Rectangle bounds = segment.getBounds();
		// A segment without bounds places nothing.
		if (bounds == null) 
			return;
		
		// Initialize.
		int alignment        = segment.getSide();
		Collection models    = segment.getItems();
		Point nextLocation   = bounds.getLocation();
		int parentWidth      = bounds.width;
		Point position       = new Point(nextLocation);
		boolean isDirty = false;
		IFigure dirtyFigure = null;
		// The following coordinates are for the dirty figure.
		
		Rectangle dirtyBounds = new Rectangle();
		
		// Each model is a label.
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			
			// Retrieve the model.
			GraphicalEditModel model = (GraphicalEditModel) iter.next();

			AbstractModelEditPart part = (AbstractModelEditPart) figureMap.get(model);
			DiagramLabel2 figure = (DiagramLabel2) part.getFigure();
			// Unselected labels are not stacked. Their bounds are gathered and their end's points
			// are refreshed from the bundle connection.
			if (!figure.getSelected()) {
				isDirty = true;
				dirtyFigure = figure.getParent();
				dirtyBounds.union(figure.getBounds());				
				GraphicalEditPart parentPart = (GraphicalEditPart) part.getParent();
				GraphicalEditPart bundle = (GraphicalEditPart) parentPart.getParent();
				PolylineConnection bundleConnection = (PolylineConnection) bundle.getFigure();
				PointList points = bundleConnection.getPoints();
				((WireEndEditModel) parentPart.getModel()).setPoints(points);
				continue;
			}
			
			Dimension preferredSize = figure.getPreferredSize();
			
			// Place the label.
			if (alignment == PositionConstants.RIGHT) {
				// Right-aligned labels end at the segment's right edge. With x 10, width 100 and a
				// label 40 wide, x is 70.
				position.setLocation(nextLocation.x + (parentWidth - preferredSize.width), nextLocation.y);
				model.setLocation(position);
			} else {
				model.setLocation(nextLocation);
			}

			// Update for the next time through.
			nextLocation.translate(0, preferredSize.height);
		}
		
		if (isDirty) {
			// Applied once, after the loop, to the parent of the last unselected label.
			FigureUtil.applyBounds(dirtyFigure, dirtyBounds);
		}
	}
	
}
