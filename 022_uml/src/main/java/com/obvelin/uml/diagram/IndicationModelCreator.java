/*
 * Model filter that creates indication edit models and limits where they may be added with respect
 * to notepads.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

public class IndicationModelCreator extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {

		IndicationEditModel item = EditmodelFactory.defaultFactory
				.createIndicationEditModel();
		item.setDirty(true);
		return item;
	}

	@Override
	public boolean canAddTo(GraphicalEditModel parent, GraphicalEditModel child) {
		if (!super.canAddTo(parent, child)) {
			return false;
		}
		// True only when exactly one side is a NotepadEditModel. A notepad parent with a plain
		// child passes, while two notepads, or neither, are rejected.
		return (!(parent instanceof NotepadEditModel) ^ !(child instanceof NotepadEditModel));
	}

}
