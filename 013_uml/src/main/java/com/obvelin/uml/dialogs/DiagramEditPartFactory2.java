/*
 * GEF factory that gives a DiagramEditModel a DiagramEditPart2 and any other model, including
 * null, a ModelTreeEditPart; the context part is not read.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class DiagramEditPartFactory2 implements EditPartFactory {
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof DiagramEditModel)
			return new DiagramEditPart2(model);

		return new ModelTreeEditPart(model);
	}
}
