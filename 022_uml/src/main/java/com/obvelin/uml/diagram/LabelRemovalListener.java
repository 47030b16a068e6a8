/*
 * Listener that acts when an edit part being removed is a FrameEditPart. It detaches the label
 * figures of that frame's ElementEditPart2 children from their parent figures and repeats this for
 * nested frames.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;

/**
 * Removes labels of children.
 */
public final class LabelRemovalListener extends EditPartListener.Stub {
	public void removingChild(EditPart editPart, int index) {
		removeLabels(editPart);
	}

	private void removeLabels(EditPart editPart) {
		if (!(editPart instanceof FrameEditPart))
			return;

		for (Object child : editPart.getChildren()) {
			if (!(child instanceof ElementEditPart2))
				continue;

			ElementEditPart2 part = ((ElementEditPart2) child);
			// Every ElementEditPart2 child must carry a TextLabelFigure, or the cast throws.
			TextLabelFigure figure = (TextLabelFigure) part.getFigure();

			Label label = figure.getLabelFigure();
			IFigure parent = label.getParent();
			// A label that is already detached has no parent and is skipped.
			if (parent != null)
				parent.remove(label);

			// The recursion acts only on children that are themselves FrameEditParts.
			for (EditPart c : (List<EditPart>) part.getChildren())
				removeLabels(c);
		}
	}

}
