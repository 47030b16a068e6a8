package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Groups the ends of child wires by the model at the far side from rootModel. groupsByTarget stays
 * null until begin() runs.
 */
public class WireEndGrouper implements ModelChangeListener3 {

	private static class EndGroup {

		public WireEndEditModel firstEnd;

		public Collection ends = new ArrayList();

		public GraphicalEditModel target;

		EndGroup(GraphicalEditModel target) {
			this.target = target;
		}

		public void addEnd(WireEndEditModel end) {
			ends.add(end);
			// firstEnd is the first added end whose wire is orthogonal. It stays null if there is
			// none.
			if (firstEnd == null && ((WireEditModel) end.getParent()).isOrthogonal()) {
				firstEnd = end;
			}
		}

		public void flush() {
		}

		/**
		 * Ends are compared by identity and position, so the same ends in another order count as
		 * different.
		 */
		public boolean sameEnds(WireEndEditModel endsNew[], WireEndEditModel endsOld[]) {
			if (endsNew.length != endsOld.length) {
				return false;
			}
			for (int i = 0; i < endsNew.length; i++) {
				if (endsNew[i] != endsOld[i]) {
					return false;
				}
			}
			return true;
		}

		public void expandBounds(Collection ends, Rectangle result, Point firstEnd) {
			// The box starts at 20 by 20 around the point. For a point at (100, 50) it is (90, 40,
			// 20, 20), then it grows to cover each model's figure bounds.
			result.x = firstEnd.x - 10;
			result.y = firstEnd.y - 10;
			result.width = 20;
			result.height = 20;
			for (Iterator i = ends.iterator(); i.hasNext();) {
				GraphicalEditModel targetModel = (GraphicalEditModel) i.next();
				result.union(targetModel.getFigureBounds());
			}
		}
	}

	public HashMap groupsByTarget = null;

	public GraphicalEditModel rootModel;

	/**
	 * Groups the ends of the wires attached to this wire by the model at their far end.
	 * @param connection the wire connection
	 * @param force whether every attached wire is regrouped and marked dirty
	 */
	public void notifyModelChanged(WireConnection connection, boolean force) {
		WireEditModel wire = (WireEditModel) connection.getModel();
		Collection children = wire.getAllWires();
		if (children.isEmpty()) {
			return;
		}
		// Each call replaces the map and the root, so groups never carry over between calls. With
		// no wires, the previous groups and root stay as they were.
		begin(wire);

		for (Iterator i = children.iterator(); i.hasNext();) {
			WireEditModel childWire = (WireEditModel) i.next();
			GraphicalEditModel source = childWire.getSource();
			GraphicalEditModel target = childWire.getTarget();
			if (source == target) { // ignore.
				continue;
			}

			// if nothing has changed, then don't reposition the end.
			if ((force || childWire.isDirty()) && !(childWire instanceof GeneralizationEditModel)) {
				if (force) {
					childWire.setDirty(true);
				}
				// determine end to be included in the group.
				GraphicalEditModel targetModel = (source == rootModel ? target : source);
				WireEndEditModel targetEnd = (source == rootModel ? childWire.getSourceEnd() : childWire.getTargetEnd());

				EndGroup group = (EndGroup) groupsByTarget.get(targetModel);
				if (group == null) {
					group = new EndGroup(targetModel);
					groupsByTarget.put(targetModel, group);
				}
				group.addEnd(targetEnd);
			}
		}

		for (Iterator i = groupsByTarget.values().iterator(); i.hasNext();) {
			EndGroup group = (EndGroup) i.next();
			group.flush();
		}
	}

	/**
	 * Clears the groups and sets the root model.
	 * @param top the root model
	 */
	public void begin(GraphicalEditModel top) {
		groupsByTarget = new HashMap();
		rootModel = top;
	}
}
