/*
 * A model visitor that walks a graphical model's outgoing wires and then its child models,
 * dispatching each one back into the visitor. A traversal started at one node therefore reaches
 * everything below it; the method returns null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ContentsCollector extends ModelVisitor {
	@Override
	public Object visitGraphical(GraphicalEditModel model) {
		List list = model.getOutWires();
		for (Iterator it = list.iterator(); it.hasNext();) {
			GraphicalEditModel pin = (GraphicalEditModel) it.next();
			dispatch((EObject) pin);
		}
		list = model.getChildEditModels();
		for (Iterator it = list.iterator(); it.hasNext();) {
			GraphicalEditModel pin = (GraphicalEditModel) it.next();
			dispatch((EObject) pin);
		}
		return null;
	}

}
