/*
 * Groups the wires of a connection part's model by the model at their far end, one group per
 * model, and then asks each group to lay itself out.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Wire router algorithm for wire end models.
 * 
 */
public class WireGroupingRouter implements WireRouter {
	/**
	 * Keyed by the opposite GraphicalEditModel; initialize replaces it on each call that has
	 * wires.
	 */
	HashMap groups = null;

	GraphicalEditModel sourceModel;

	protected void initialize(GraphicalEditModel model) {
		groups = new HashMap();
		sourceModel = model;

	}

	/**
	 * @param part AbstractGraphicalPart
	 */
	public void routeConnections(AbstractGraphicalPart part, boolean reducedSpacing) {
		// Groups the connections by targets
		WireEditModel model = (WireEditModel) part.getModel();
		Collection connections = model.getAllWires();

		if (connections.isEmpty()) {
			return;
		}

		initialize(model);
		Iterator iterator = connections.iterator();

		while (iterator.hasNext()) {
			WireEditModel wire = (WireEditModel) iterator.next();
			GraphicalEditModel sm = wire.getSource();
			GraphicalEditModel tm = wire.getTarget();

			// Self-loops and generalization wires are skipped. Without reducedSpacing only dirty
			// wires are taken; with it, every other wire is taken and marked dirty.
			if ((sm != tm) && (reducedSpacing || wire.isDirty())
					&& (wire instanceof GeneralizationEditModel == false)) {
				if (reducedSpacing) {
					wire.setDirty(true);
				}
				// If the wire's source is the model given to initialize, the key is its target and
				// the source end is used; otherwise the key is the source and the target end is
				// used.
				GraphicalEditModel op = sm == sourceModel ? tm : sm;
				WireEndEditModel end = sm == sourceModel ? wire.getSourceEnd()
						: wire.getTargetEnd();
				TargetGroup group = (TargetGroup) groups.get(op);
				if (group == null) {
					group = new TargetGroup(this, op);
					groups.put(op, group);
				}

				group.addEnd(end);
			}
		}

		for (Iterator it = groups.values().iterator(); it.hasNext();) {
			TargetGroup group = (TargetGroup) it.next();
			group.layout();
		}
	}

}
