/*
 * Places an external label horizontally centred under its node figure. The edit part's bottom
 * point of the parent is the reference, and the configured offset is applied to it.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectsExtNodeLabelEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gmf.runtime.diagram.ui.figures.LabelLocator;

public class ExtNodeLabelLocator extends LabelLocator {

	final ProjectsExtNodeLabelEditPart editPart;

	public ExtNodeLabelLocator(ProjectsExtNodeLabelEditPart editPart,
            IFigure parent, Point offset, int alignment) {
		super(parent, offset, alignment);
		this.editPart = editPart;
	}

	public void relocate(IFigure target) {
        Point p = getReferencePoint().getTranslated(getOffset());
        // Shifts left by half the label's current width, so a 40-pixel-wide label placed at x=100
        // lands at x=80 and is centred on the reference point.
        p.translate(-target.getBounds().width / 2, 0);
        target.setLocation(p);
		// The size is reset to the preferred size after positioning, so the centring above used
		// the width the figure had before.
		target.setSize(new Dimension(target.getPreferredSize().width,
				target.getPreferredSize().height));
		
	}

    protected Point getReferencePoint() {
        return editPart.getFigureBottomPoint(parent);
    }
}
