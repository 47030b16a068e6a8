/*
 * Node part for component interfaces that reports its bounds from the interface figure and moves
 * the source end of automatically placed wires. findAutoAnchors takes the inherited anchor points
 * and converts them to absolute coordinates using the source and target bounds. It then asks
 * GeometryHelper for a crossing point on a circle centred in the source bounds, and converts the
 * points back.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ComponentInterfaceEditPart extends AbstractNodeEditPart2 {

    public ComponentInterfaceEditPart() {
        super();
        setAnchorProvider(new NodeAnchorEditPolicy(this));
    }

    protected IFigure createFigure() {
        {
			
			ComponentInterfaceEditModel editModel = (ComponentInterfaceEditModel) getModel();
			FigureFactoryInterface factory = UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			}
	}

    @Override
    protected DiagramType getDirectEditTarget() {
        return ComponentInterfaceDiagramTypes.INSTANCE;
    }
	@Override
	public Rectangle getContainerBounds() {
		// Bounds come from the figure's getFigureBounds and are handed, with the model's
		// constraint, to BoundsHelper.applyBounds. The same rectangle object is returned, so any
		// in-place change applyBounds makes is what callers see.
		Rectangle bounds = ((ComponentInterfaceFigure) getFigure()).getFigureBounds();
		BoundsHelper.applyBounds(((GraphicalEditModel) getModel()).getConstraint(), bounds);	
		return bounds;
	}

	@Override
	public Point[] findAutoAnchors(Rectangle target, WireEditModel wm, int role) {
	    //change the src point to InterfaceCircle's edge, the pointsMap[0] is srcPoint.
		Point[] pointsMap = super.findAutoAnchors(target, wm, role);
		Rectangle srcBounds = getContainerBounds();
		// Index 0 is relative to this part's bounds and index 1 to the target's, so adding each
		// origin gives absolute points. Example: source bounds at (100,100) sized 40x40 with a
		// relative source point (20,20) give (120,120).
		pointsMap[0].x+=srcBounds.x;
		pointsMap[0].y+=srcBounds.y;
		pointsMap[1].x+=target.x;
		pointsMap[1].y+=target.y;
		// The circle is centred in the source bounds with radius half the width, e.g. centre
		// (120,120) and radius 20 in the example; the height is not used.
		Point edgePoint = GeometryHelper.getCrossPoint(srcBounds.getCenter(), srcBounds.width/2,pointsMap[1], pointsMap[0]);
		// With no crossing point, the shifted original source point is kept.
		if (edgePoint != null) {
			pointsMap[0] = edgePoint;
		}
		// Subtracting the origins restores relative coordinates. A returned point (140,120) would
		// be stored as (40,20), while index 1 ends where it started. The points are changed in
		// place in the array the superclass returned.
		pointsMap[0].x-=srcBounds.x;
		pointsMap[0].y-=srcBounds.y;
		pointsMap[1].x-=target.x;
		pointsMap[1].y-=target.y;
		return pointsMap;
	}
	
	@Override
	public void onOpen() {
		((ComponentInterfaceEditModel)getModel()).openEditor();
	}
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        ComponentInterfaceEditModel editModel=(ComponentInterfaceEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        factory.updateFigure((ComponentInterfaceFigure) getFigure(),editModel);
	    }    }
}
