/*
 * Opens the association dialog for the selected edit part: its model is cast to an association
 * edit model, passed to a dialog from the diagram type registry, then shown.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;

/**
 * Action for the selected association.
 */
public class OpenAssociationEditAction extends ClassDiagramBase {
	@Override
	public void onOpenGroup() {
		AssociationEditModel model = (AssociationEditModel) getEditPartModel();
		StereotypeSchema schema = DiagramNameHelper
				.getDiagramTypeRegistry().createAssociationDialog(UMLPlugin.getShell(),
						model, false);
		schema.setSchema(model);
		schema.openDialog();
	}
}
