package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Figure translation helpers
 */
public class FigureTranslator {
	
	/**
	 * Method translateToChildFigure.
	 * @param parentFigure IFigure
	 * @param translatable Translatable
	 */
	public static void translateToChildFigure(IFigure parentFigure, Translatable translatable) {
		// parent figure
		parentFigure.translateToRelative(translatable);
		// first child location
		Rectangle bounds = parentFigure.getBounds();
		// The parent's own origin is removed after moving into its relative coordinates, giving
		// coordinates local to its children. For example, a parent at (40, 30) maps (50, 45) to
		// (10, 15).
		translatable.performTranslate(-bounds.x, -bounds.y);
	}

	/**
	 * Method translateToAbsoluteFigure.
	 * @param fig IFigure
	 * @param translatable Translatable
	 */
	public static void translateToAbsoluteFigure(IFigure fig, Translatable translatable) {
		// The zero point adds nothing, so the shift is just the figure's bounds origin before
		// translating to absolute.
		final Point zeroPoint = new PrecisionPoint(0, 0);

		translatable.performTranslate(zeroPoint.x + fig.getBounds().x, zeroPoint.y + fig.getBounds().y);
		fig.translateToAbsolute(translatable);
	}

	/**
	 * Method accumulateParentOffsets.
	 * @param figure IFigure
	 * @param translatable Translatable
	 */
	public static void accumulateParentOffsets(IFigure figure, Translatable translatable) {
		IFigure parent = figure.getParent();
		// Recursion stops at the first ancestor that is not a ShapeFigureBase. For example,
		// parents at (10, 5) and (20, 0) add (30, 5).
		if (parent == null || !(parent instanceof ShapeFigureBase)) {
			return;
		}
		Rectangle bounds = parent.getBounds();
		translatable.performTranslate(bounds.x, bounds.y);
		accumulateParentOffsets(parent, translatable);
	}

	/**
	 * Method removeViewportScroll.
	 * @param figure IFigure
	 * @param translatable Translatable
	 */
	public static void removeViewportScroll(IFigure figure, Translatable translatable) {
		IFigure parent = figure;
		// Every Viewport up the chain is counted, not just the nearest, so nested scroll offsets
		// add up.
		while ((parent = parent.getParent()) != null) {
			if (parent instanceof Viewport) {
				Viewport vp = (Viewport) parent;
				translatable.performTranslate(-vp.getHorizontalRangeModel().getValue(), -vp
						.getVerticalRangeModel().getValue());
			}
		}
	}

	/**
	 * Method addViewportScroll.
	 * @param figure IFigure
	 * @param translatable Translatable
	 */
	public static void addViewportScroll(IFigure figure, Translatable translatable) {
		IFigure parent = figure;
		// This is the inverse of removeViewportScroll, adding each ancestor Viewport's scroll
		// offset back.
		while ((parent = parent.getParent()) != null) {
			if (parent instanceof Viewport) {
				Viewport vp = (Viewport) parent;
				translatable.performTranslate(vp.getHorizontalRangeModel().getValue(), vp
						.getVerticalRangeModel().getValue());
			}
		}
	}

}
