/*
 * Static helpers that move draw2d Translatable values between coordinate spaces.
 * toFigureCoordinates and fromFigureCoordinates do opposite steps between absolute coordinates and
 * coordinates local to a figure's bounds origin. accumulateParentOffsets adds the origins of
 * enclosing AbstractDiagramShape parents, and the two viewport methods subtract or add the scroll
 * position of every Viewport ancestor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

public class TranslationHelper {
    public static void toFigureCoordinates(IFigure fig, Translatable translatable) {
        fig.translateToRelative(translatable);
        Rectangle bounds = fig.getBounds();
        // For example, with bounds at (30,40), a relative point (50,60) becomes (20,20).
        translatable.performTranslate(-bounds.x, -bounds.y);
    }

    public static void fromFigureCoordinates(IFigure fig,
            Translatable translatable) {
        // The offset is always zero, so only the bounds origin is added before converting to
        // absolute.
        Point offset = new PrecisionPoint(0, 0);
        Rectangle bounds = fig.getBounds();
        translatable.performTranslate(offset.x + bounds.x, offset.y + bounds.y);
        fig.translateToAbsolute(translatable);
    }

    public static void accumulateParentOffsets(IFigure fig, Translatable translatable) {
        IFigure parent = fig.getParent();
        // The walk stops at the first parent that is not an AbstractDiagramShape, even if shapes
        // sit higher up. For example, nested shape parents at (10,10) and (100,0) add (110,10).
        if (parent != null && parent instanceof AbstractDiagramShape) {
            Rectangle bounds = parent.getBounds();
            translatable.performTranslate(bounds.x, bounds.y);
            accumulateParentOffsets(parent, translatable);
        }
    }

    public static void subtractViewportOffsets(IFigure fig, Translatable translatable) {
        IFigure parent = fig;
        // The loop runs up to the root, so each nested viewport contributes; a viewport scrolled
        // 30 across and 80 down shifts the value by (-30,-80).
        while ((parent = parent.getParent()) != null) {
            if (parent instanceof Viewport) {
                Viewport viewport = (Viewport) parent;
                int horizontalOffset = viewport.getHorizontalRangeModel()
                        .getValue();
                int verticalOffset = viewport.getVerticalRangeModel()
                        .getValue();
                translatable.performTranslate(-horizontalOffset,
                                -verticalOffset);
            }
        }
    }

    public static void addViewportOffsets(IFigure fig,
            Translatable translatable) {
        IFigure parent = fig;
        // The same walk as subtractViewportOffsets, but the scroll values are added, which undoes
        // that shift.
        while ((parent = parent.getParent()) != null) {
            if (parent instanceof Viewport) {
                Viewport viewport = (Viewport) parent;
                int horizontalOffset = viewport.getHorizontalRangeModel()
                        .getValue();
                int verticalOffset = viewport.getVerticalRangeModel()
                        .getValue();
                translatable.performTranslate(horizontalOffset,
                                verticalOffset);
            }
        }
    }
}
