/*
 * Creator policy for indication edit models: createModel returns a fresh one flagged as created,
 * and canConnect restricts which pairs it may join.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

public class IndicationModelCreator extends EditModelFilterPolicy {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel hint) {
		IndicationEditModel indication = EditmodelFactory.defaultFactory.createIndicationEditModel();
		indication.setCreated(true);
		return indication;
	}
	
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (!super.canConnect(source, target)) {
			return false;
		}
		// Exclusive or: exactly one end must be a notepad, so notepad to class is allowed while
		// notepad to notepad and class to class are refused.
		return source instanceof NotepadEditModel ^ target instanceof NotepadEditModel;
	}
}
