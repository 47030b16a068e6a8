/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.LabelEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a label of a connection or a border item.
 */
public class LabelEditPart extends GraphicalEditPart {

	/**
	 * The offset from its parent that a label of each view type snaps back to.
	 */
	private static final Map snapBackPositions = new HashMap();

	public LabelEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new WrapLabel();
	}

	public static void registerSnapBackPosition(String hint, Point offset) {
		snapBackPositions.put(hint, offset);
	}
}
