/*
 * Orders graphical edit models by display name and defers to BaseComparator only when the names
 * are equal; for example, "Alpha" sorts before "Beta", while two nodes both named "Node" are
 * ranked by the base comparison. Both arguments must be GraphicalEditModel instances or the casts
 * throw, and getValue returns the message-based TYPE_KEY.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalModelComparator extends BaseComparator {
	public static final long serialVersionUID = 1L;

	public static final GraphicalModelComparator INSTANCE = new GraphicalModelComparator(true);

	public static final String TYPE_KEY = Messages.getMessage(252);

	public GraphicalModelComparator(boolean value) {
		super(value);
	}

	public GraphicalModelComparator() {
	}

	@Override
	public int compare(Object base, Object ref) {
		GraphicalEditModel baseEditModel = (GraphicalEditModel) base;
		GraphicalEditModel refEditModel = (GraphicalEditModel) ref;
		if (baseEditModel.getDisplayName().equals(refEditModel.getDisplayName())) {
			return super.compare(base, ref);
		}
		return baseEditModel.getDisplayName().compareTo(refEditModel.getDisplayName());
	}

	@Override
	public String getValue() {
		return TYPE_KEY;
	}
}
