package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

public class ModelVisitor extends EditModelDispatcher {

	@Override
	public Object visitGraphical(GraphicalEditModel obj) {
		// Outgoing wires are dispatched before child models. The visited model itself is not
		// dispatched, and the result is always null.
		for (Iterator iter = obj.getOutWires().iterator(); iter.hasNext();) {
			GraphicalEditModel wire = (GraphicalEditModel) iter.next();
			dispatch(wire);
		}
		for (Iterator iter1 = obj.getChildEditModels().iterator(); iter1.hasNext();) {
			GraphicalEditModel childModel = (GraphicalEditModel) iter1.next();
			dispatch(childModel);
		}
		return null;
	}

}
