/*
 * Menu contribution that opens the field dialog for a selected attribute, and is offered only
 * while the edit-part model's isValid2 is false. It reads the attribute's IField and its owning
 * classifier from the edit model and gets the dialog from the diagram type registry. It then binds
 * the attribute edit model through setSchema before opening the dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.IField;

public class EditAttributeAction extends AbstractMenuContribution implements
		SelectionPolicy {

	@Override
	public boolean canOpenGroup() {
		return (!getEditPartModel().isValid2());
	}

	@Override
	public void onOpenGroup() {
		AttributeEditModel attributeEditModel = (AttributeEditModel) getEditPart()
				.getModel();
		IField field = (IField) attributeEditModel.getModelObject();
		ClassifierEditModel classifierEditModel = (ClassifierEditModel) attributeEditModel
				.getOwner();
		StereotypeSchema schema = DiagramNameHelper.getDiagramTypeRegistry().createFieldDialog(
				UMLPlugin.getActiveShell(), classifierEditModel, field);
		schema.setSchema(attributeEditModel);
		schema.openDialog();
	}
}
