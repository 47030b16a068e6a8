/*
 * Chooses connection anchors by the host figure's type. Shape figures get shape anchors at both
 * ends. For the source end, outline figures get chopbox or point anchors by anchor type value, and
 * other figures get a fixed point or a located chopbox anchor. Target anchors for figures that are
 * not shapes are left to AnchorFactory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

/**
 * Extends {@link AnchorFactory} to create anchors suited to the host figure.
 */
public class NodeAnchorEditPolicy extends AnchorFactory {

    /**
     * Constructor
     * 
     * @param part
     */
    public NodeAnchorEditPolicy(NodeEditPart part) {
        super(part);
    }

    protected ConnectionAnchor createTargetAnchor(Point point, AnchorType anchorType, WireEditModel model,
            AnchorDirection context) {
        if (getHostFigure() instanceof ShapeFigure) {
            return new ShapeTargetAnchor((ShapeFigure) getHostFigure(), point);
        }
        return super.createTargetAnchor(point, anchorType, model, context);
    }

    protected ConnectionAnchor createSourceAnchor(Point point, AnchorType anchorType, WireEditModel model,
            AnchorDirection context) {
        IFigure figure = getHostFigure();
        if (figure instanceof ShapeFigure) {
            return new ShapeSourceAnchor((ShapeFigure) getHostFigure(), point, model, context);
        }

        // The anchor type's numeric value decides the anchor for every figure that is not a shape.
        int intValue = anchorType.getValue();

        if (figure instanceof OutlineFigure) {
            // On an outline figure, values 0 and 2 give a chopbox anchor and 1 a point anchor at
            // the given point. Any other value falls through to the checks below.
            if (intValue == 0 || intValue == 2) {
                return new OutlineChopboxAnchor((OutlineFigure) getHostFigure());
            } else if (intValue == 1) {
                return new OutlinePointAnchor((OutlineFigure) getHostFigure(), point);
            }
        }

        // Value 1 gives a FixedPointAnchor at the point. Every other value, including an outline
        // figure with a value other than 0, 1 or 2, ends with a LocatedChopboxAnchor.
        if (intValue == 1) {
            return new FixedPointAnchor(getHostFigure(), point);
        }

        return new LocatedChopboxAnchor(figure);
    }
}
