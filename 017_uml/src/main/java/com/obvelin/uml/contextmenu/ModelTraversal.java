/*
 * Visitor that walks one level of an edit model, passing each child and then each connection to
 * visitChild. It casts every element to GraphicalEditModel and returns null.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

public class ModelTraversal extends EditModelVisitor {

	@Override
	public Object visitModel(GraphicalEditModel model) {
		
		Iterator it = model.getChildren().iterator();
		while (it.hasNext()) {
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			visitChild(child);
		}
		it = model.getConnections().iterator();
		while (it.hasNext()) {
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			visitChild(child);
		}

		
		return null;
	}
}
