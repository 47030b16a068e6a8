/*
 * Walks an edit-model tree and gives each resizable frame the absolute rectangle mapped to it,
 * keeping the frame's earlier bounds in the helper's saved-bounds map. Dispatch descends only
 * through plain graphical models; frames and sequence items end the descent. Frames missing from
 * the map stay unchanged.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class FrameResizeVisitor extends EditModelDispatcher {

	final FrameHelper helper;

	private final Map rectangles;

	public FrameResizeVisitor(FrameHelper helper, Map rectangles) {
		super();
		this.helper = helper;
		this.rectangles = rectangles;
	}

	@Override
	public Object visitFrame(FrameEditModel em) {
		if (em.isResizable()) {
			Rectangle bounds = (Rectangle) rectangles.get(em);
			if (bounds != null && em.isResizable()) {
				// Only the first resize stores bounds, so repeated visits keep the original size.
				if (!FrameHelper.getSavedBounds(helper).containsKey(em)) {
					FrameHelper.getSavedBounds(helper).put(em, em.getBounds());
				}
				em.setSize(bounds.getSize());
				// Converts the absolute target into a parent-relative location. With target
				// (100,80), parent at (20,10) and grandparent absolute (5,5), the offset (25,15)
				// is negated and the frame lands at (75,65).
				Point loc = em.getParent().getLocation();
				if (!(FrameHelper.getRoot(helper)).equals(em.getParent())) {
					loc.translate(em.getParent().getParent().getAbsoluteLocation());
				}
				loc.negate();
				em.setLocation(bounds.getLocation().translate(loc));
				em.update();
			}
		}
		return null;
	}

	@Override
	public Object visitGraphical(GraphicalEditModel em) {
		// resize frame in this container level
		for (Iterator it = em.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel childEm = (GraphicalEditModel) it.next();
			dispatch(childEm);
		}
		return null;
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel em) {
		return this;
	}

}
