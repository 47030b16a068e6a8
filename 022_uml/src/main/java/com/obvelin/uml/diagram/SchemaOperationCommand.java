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
		((SchemaEditModel) getEditPartModel()).dispose2();
	}
	/**
	 * 
	 * @see com.obvelin.uml.diagram.ElementFigure#canOpenGroup()
	 */
	public boolean canOpenGroup(){
		// Offered only while isValid2 is false. onOpenGroup then calls dispose2.
		return !getEditPartModel().isValid2();
	}
}
