/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.NoteEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a note.
 */
public class NoteEditPart extends ShapeNodeEditPart {

	public NoteEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		return new DefaultSizeNodeFigure(100, 60);
	}
}
