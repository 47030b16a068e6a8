package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class SchemaOperationCommand extends ElementFigure {

	public SchemaOperationCommand() {
	}

	/**
	 * 
	 * @see com.obvelin.uml.diagram.ElementFigure#onOpenGroup()
	 */
	public void onOpenGroup() {
		((SchemaEditModel) getEditPartModel()).edit();
	}
	/**
	 * 
	 * @see com.obvelin.uml.diagram.ElementFigure#canOpenGroup()
	 */
	public boolean canOpenGroup(){
		// Offered only while isValid2 is false. onOpenGroup then calls edit.
		return !getEditPartModel().isValid2();
	}
}
