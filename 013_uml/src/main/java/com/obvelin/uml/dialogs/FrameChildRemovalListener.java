/*
 * Listener that, when a frame part is removed, takes the labels of that frame's compartments out
 * of their parent figures, recursing into frames nested inside those compartments.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;

final class FrameChildRemovalListener extends EditPartListener.Stub {
	/**
	 * Compartment labels are added to the primary layer rather than inside the frame figure, so
	 * removing the frame's own figure does not take them with it; they are removed here instead.
	 */
	public void removingChild(EditPart child, int index) {
		removeLabels(child);
	}

	private void removeLabels(EditPart part) {
		// Only frames own compartment labels; any other part is ignored.
		if (!(part instanceof FrameEditPart))
			return;
		List children = part.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Object child = iter.next();
			if (!(child instanceof FrameCompartmentEditPart))
				continue;

			FrameCompartmentEditPart compartmentEditPart = (FrameCompartmentEditPart) child;
			// Remove label
			Label label = ((FrameCompartmentFigure) compartmentEditPart
					.getFigure()).getLabel();
			IFigure labelParent = label.getParent();
			// A label that is already detached has no parent and is skipped.
			if (labelParent != null) {
				labelParent.remove(label);
			}

			// Remove children labels
			List childEditParts = compartmentEditPart.getChildren();
			for (Iterator iterator = childEditParts.iterator(); iterator
					.hasNext();) {
				removeLabels((EditPart) iterator.next());
			}
		}
	}
}
