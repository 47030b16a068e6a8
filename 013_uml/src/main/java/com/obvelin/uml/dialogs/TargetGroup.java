/*
 * Collects the wire ends that lead to one opposite model, keeping the first end on an orthogonal
 * wire as the primary one; helpers compare end arrays and grow bounds around a point.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A group of connections toward the same target.
 * 
 */
class TargetGroup {

	/**
	 * The first added end whose wire is orthogonal; it stays null if there is none.
	 */
	WireEndEditModel primaryEnd;

	Collection wireEnds;

	GraphicalEditModel target;

	final WireGroupingRouter router;

	public TargetGroup(final WireGroupingRouter router,
			GraphicalEditModel target) {
		this.router = router;
		this.wireEnds = new ArrayList();
		this.target = target;
	}

	public void addEnd(WireEndEditModel end) {
		wireEnds.add(end);
		if (primaryEnd == null
				&& ((WireEditModel) end.getWire()).isOrthogonal()) {
			primaryEnd = end;
		}
	}

	public void layout() {

	}

	protected boolean sameModels(WireEndEditModel[] a1, WireEndEditModel[] a2) {
		// Arrays match only with the same elements by identity in the same order; two empty arrays
		// match.
		if (a1.length != a2.length) {
			return false;
		}
		for (int i = 0; i < a1.length; i++) {
			if (a1[i] != a2[i]) {
				return false;
			}
		}

		return true;
	}

	protected void computeBounds(Collection models, Rectangle rect,
			Point location) {
		int spacing = 10;
		// Starts from a 20 by 20 square centred on location, so (100, 50) gives (90, 40, 20, 20),
		// then grows it to cover each model's handle bounds.
		rect.x = location.x - spacing;
		rect.y = location.y - spacing;
		rect.width = 20;
		rect.height = 20;

		for (Iterator iter = models.iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			rect.union(model.getHandleBounds());
		}
	}

}
