package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ContentsCollector extends ModelVisitor {
	@Override
	public Object collect(GraphicalEditModel model) {
		List list = model.getInputPins();
		for (Iterator it = list.iterator(); it.hasNext();) {
			GraphicalEditModel pin = (GraphicalEditModel) it.next();
			visit((EObject) pin);
		}
		list = model.getOutputPins();
		for (Iterator it = list.iterator(); it.hasNext();) {
			GraphicalEditModel pin = (GraphicalEditModel) it.next();
			visit((EObject) pin);
		}
		return null;
	}

}
