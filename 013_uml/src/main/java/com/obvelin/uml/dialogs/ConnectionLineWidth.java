/*
 * Widens or restores the connections attached to a diagram edit part. setConnectionLineWidth
 * applies lineWidth to each source and target connection and, for a generalization, to every
 * generalization part chained to it through source or target. resetConnectionLineWidth sets the
 * same connections back to width 1. The widening path casts figures to Shape without checking.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.gef.GraphicalEditPart;

public class ConnectionLineWidth {
	/**
	 * Width applied when widening; resets always use 1, not a saved earlier width.
	 */
	protected int lineWidth = 2;

	public void setConnectionLineWidth(GraphicalEditPart editPart) {
		GraphicalEditModel model = (GraphicalEditModel) editPart.getModel();

		// Only AbstractGraphicalPart connections are widened; other connections are skipped.
		for (Object element : editPart.getSourceConnections()) {
			if (element instanceof AbstractGraphicalPart) {
				setWireLineWidth(model, (AbstractGraphicalPart) element);
			}
		}
		for (Object element : editPart.getTargetConnections()) {
			if (element instanceof AbstractGraphicalPart) {
				setWireLineWidth(model, (AbstractGraphicalPart) element);
			}
		}
	}

	/**
	 * Assumes the part's model is a WireEditModel. For a generalization, the whole chain from
	 * collectGeneralizations is widened, including the part itself a second time.
	 */
	private void setWireLineWidth(GraphicalEditModel model, AbstractGraphicalPart part) {
		WireEditModel wem = (WireEditModel) part.getModel();
		((Shape) part.getFigure()).setLineWidth(lineWidth);
		if (wem instanceof GeneralizationEditModel) {
			List list = new ArrayList();
			collectGeneralizations(list, ((GeneralizationEditPart) part));
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				GeneralizationEditPart ge = (GeneralizationEditPart) iter
						.next();
				((Shape) ge.getFigure()).setLineWidth(lineWidth);
			}
		}
	}

	/**
	 * Depth-first walk that adds the part, then follows its source and its target while they are
	 * generalization parts themselves; ends of any other kind stop the walk. For a generalization
	 * whose target is another generalization part, both end up in the list.
	 */
	private static void collectGeneralizations(List list,
			GeneralizationEditPart part) {
		list.add(part);
		if (part.getSource() instanceof GeneralizationEditPart) {
			collectGeneralizations(list, ((GeneralizationEditPart) part
					.getSource()));
		}
		if (part.getTarget() instanceof GeneralizationEditPart) {
			collectGeneralizations(list, ((GeneralizationEditPart) part
					.getTarget()));
		}
	}

	public void resetConnectionLineWidth(GraphicalEditPart editPart) {
		GraphicalEditModel model = (GraphicalEditModel) editPart.getModel();
		// Unlike the widening pass, every connection is cast to GraphicalEditPart with no type
		// filter.
		for (GraphicalEditPart port : (List<GraphicalEditPart>) editPart
				.getSourceConnections()) {
			resetWireLineWidth(model, port);
		}
		for (GraphicalEditPart port : (List<GraphicalEditPart>) editPart
				.getTargetConnections()) {
			resetWireLineWidth(model, port);
		}
	}

	private void resetWireLineWidth(GraphicalEditModel model,
			GraphicalEditPart part) {
		WireEditModel wem = (WireEditModel) part.getModel();
		if (wem instanceof GeneralizationEditModel) {
			List list = new ArrayList();
			collectGeneralizations(list, ((GeneralizationEditPart) part));
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				GeneralizationEditPart ge = (GeneralizationEditPart) iter
						.next();
				((Shape) ge.getFigure()).setLineWidth(1);
			}
		} else {
			// Non-generalization connections are reset only when their figure is a Shape.
			IFigure figure = part.getFigure();
			if (figure instanceof Shape) {
				((Shape) figure).setLineWidth(1);
			}
		}
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}
}
