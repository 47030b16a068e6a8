/*
 * Thickens the connections attached to an edit part to lineWidth (2 by default) and sets them back
 * to 1. Connections whose model is a generalization are handled with the whole chain of
 * generalization parts linked through their source and target, so the chain changes together.
 * Applying touches only WireConnection parts, while resetting casts every connection to
 * GraphicalEditPart.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.gef.GraphicalEditPart;

public class LineWidthManager {

	public int lineWidth = 2;

	public void applyLineWidth(GraphicalEditPart editPart) {
		GraphicalEditModel model = (GraphicalEditModel) editPart.getModel();
		for (Object element : editPart.getSourceConnections()) {
			if (element instanceof WireConnection) {
				setWireLineWidth(model, (WireConnection) element);
			}
		}
		for (Object element : editPart.getTargetConnections()) {
			if (element instanceof WireConnection) {
				setWireLineWidth(model, (WireConnection) element);
			}
		}

	}

	private void setWireLineWidth(GraphicalEditModel model, WireConnection element) {
		// Requires the wire's model to be a WireEditModel and its figure a Shape, or the casts
		// throw.
		WireEditModel wire = (WireEditModel) element.getModel();
		((Shape) element.getFigure()).setLineWidth(lineWidth);
		if (wire instanceof GeneralizationEditModel) {
			List<GeneralizationEditPart> list = new ArrayList<GeneralizationEditPart>();
			// The list starts with this part, so it is set twice; harmless because the width is
			// the same.
			collectConnections(list, (GeneralizationEditPart) element);
			for (GeneralizationEditPart element2 : list) {
				((Shape) element2.getFigure()).setLineWidth(lineWidth);
			}
		}
	}

	/**
	 * Adds the part itself, then follows its source chain and after that its target chain, for as
	 * long as each end is another generalization part.
	 */
	private static void collectConnections(List<GeneralizationEditPart> list, GeneralizationEditPart part) {
		list.add(part);
		if (part.getSource() instanceof GeneralizationEditPart) {
			collectConnections(list, (GeneralizationEditPart) part.getSource());
		}
		if (part.getTarget() instanceof GeneralizationEditPart) {
			collectConnections(list, (GeneralizationEditPart) part.getTarget());
		}
	}

	public void resetLineWidth(GraphicalEditPart editPart) {
		GraphicalEditModel model = (GraphicalEditModel) editPart.getModel();
		for (Object element : editPart.getSourceConnections()) {
			resetWireLineWidth(model, (GraphicalEditPart) element);

		}
		for (Object element : editPart.getTargetConnections()) {
			resetWireLineWidth(model, (GraphicalEditPart) element);
		}

	}

	private void resetWireLineWidth(GraphicalEditModel model, GraphicalEditPart element) {
		WireEditModel wire = (WireEditModel) element.getModel();
		// A generalization chain is reset together. Any other connection is reset only when its
		// figure is a Shape.
		if (wire instanceof GeneralizationEditModel) {
			List<GeneralizationEditPart> list = new ArrayList<GeneralizationEditPart>();
			collectConnections(list, (GeneralizationEditPart) element);
			for (GeneralizationEditPart element2 : list) {
				((Shape) element2.getFigure()).setLineWidth(1);
			}
		} else {
			IFigure figure = element.getFigure();
			if (figure instanceof Shape) {
				((Shape) figure).setLineWidth(1);
			}
		}
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int width) {
		lineWidth = width;

	}
}
