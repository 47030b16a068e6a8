/*
 * Static helpers for the sequence items that share one parent: one reads the bottom edge of a
 * reference item, the other stretches every sequence item to a given bottom, or just below its
 * last activation if it is an active instance, and then deactivates it.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.obf.DiagramImages;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;

public class SequenceItemSizeHelper {

	public static final int defaultWidth = 100;

	public static final int gapSize = 5;

	/**
	 * Actor icon height plus 20, read once at class initialisation; an icon 32 high would give 52
	 * here, 452 for expandedHeight and 57 for compactHeight.
	 */
	public static final int headerHeight = (DiagramImages.getImage(DiagramImages.figureActorIcon).getBounds().height + 20);

	public static final int expandedHeight = headerHeight + 400;

	public static final int compactHeight = headerHeight + gapSize;

	public static final int defaultMinWidth = 100;

	/**
	 * Returns y plus height of the first inactive InstanceEditModel or ActorEditModel in child
	 * order, not of the lowest one, and throws IllegalStateException when there is neither; such
	 * children must also be SequenceItemEditModels.
	 */
	public static int getBottomOfLastItem(GraphicalEditModel model) {
		Iterator iter = model.getParent().getChildEditModels().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if ((next instanceof InstanceEditModel) && !((InstanceEditModel) next).isActive()) {
				SequenceItemEditModel em = (SequenceItemEditModel) next;
				return em.getLocation2().y + em.getSize().height;
			} else if (next instanceof ActorEditModel) {
				SequenceItemEditModel em = (SequenceItemEditModel) next;
				return em.getLocation2().y + em.getSize().height;
			}
		}
		throw new IllegalStateException();
	}

	public static void extendItemsToHeight(GraphicalEditModel model, int newHeight) {
		Iterator iter = model.getParent().getChildEditModels().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof SequenceItemEditModel) {
				SequenceItemEditModel em = (SequenceItemEditModel) next;
				Dimension size = em.getSize();
				if ((next instanceof InstanceEditModel) && ((InstanceEditModel) next).isActive()) {
					AbstractActivationEditModel last = ((InstanceEditModel) next).getLastActivation();
					// Example: a last activation at y 200 with height 50 gives height 255, gapSize
					// below it.
					size.height = last.getLocation2().y + last.getSize().height + gapSize;
				} else {
					// Puts the bottom on newHeight: an item at y 40 stretched to 500 gets height
					// 460.
					size.height = newHeight - em.getLocation2().y;
				}
				em.setSizeUnconstrained(size);
				em.deactivate();
			}
		}
	}

	/**
	 * Private so the class is used only through its static members.
	 */
	private SequenceItemSizeHelper() {
	}
}
