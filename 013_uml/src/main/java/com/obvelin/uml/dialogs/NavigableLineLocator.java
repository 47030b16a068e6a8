/*
 * Locator for NavigableLineFigure labels. It copies the parent connection's start and end points
 * onto the figure before the base ConnectionLabelLocator places it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractModelEditPart;
import com.obvelin.uml.diagram.ConnectionLabelLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;

public class NavigableLineLocator extends ConnectionLabelLocator {

    public NavigableLineLocator(AbstractModelEditPart gmmModelEditPart, int above) {
        super(gmmModelEditPart, above);
    }

    @Override
    public void relocate(IFigure target) {
        if(target instanceof NavigableLineFigure) {
            NavigableLineFigure nFigure=(NavigableLineFigure) target;
            // The figure's parent must be a PolylineConnection. Targets of any other type go
            // straight to the base placement.
            PolylineConnection refConnection=(PolylineConnection) target.getParent();
            Point sourcePoint=refConnection.getStart();
            Point targetPoint=refConnection.getEnd();
            nFigure.setStartPoint(sourcePoint);
            nFigure.setEndPoint(targetPoint);
        }
        // Runs for every target, after the end points have been updated, so the base placement
        // sees the current line.
        super.relocate(target);
    }



}
