package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class SchemaOperationCommand extends EmptyDiagramPart {

	public SchemaOperationCommand() {
	}

	/**
	 * 
	 * @see com.obvelin.uml.diagram.EmptyDiagramPart#onOpenGroup()
	 */
	public void onOpenGroup() {
		((SchemaEditModel) getTargetModel()).dispose2();
	}
	/**
	 * 
	 * @see com.obvelin.uml.diagram.EmptyDiagramPart#canOpenGroup()
	 */
	public boolean canOpenGroup(){
		// Offered only while isValid2 is false. onOpenGroup then calls dispose2.
		return !getTargetModel().isValid2();
	}
}
