/*
 * Opens a field dialog for the attribute behind the current edit part; the diagram type registry
 * builds it from the attribute's field and its owning classifier, and the attribute model is
 * handed to it before it opens.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.IField;

public class AttributeEditAction extends AbstractEditPartActions implements ElementFigureMarker {

	public boolean isEnabled() {
		// Enablement follows the selected edit part's read-only flag, while execute works on
		// getEditPart.
		return !getSelectedEditPart().isReadOnly();
	}

	public void execute() {
		AttributeEditModel attributeEditModel = (AttributeEditModel) getEditPart().getModel();
		IField field = (IField) attributeEditModel.getJavaElement();
		AssociationEditor associationEditor = DiagramNameHelper.getDiagramTypeRegistry().createFieldDialog(UMLPlugin.getActiveShell(), (ClassifierEditModel) attributeEditModel.getOwner(),
				field);
		associationEditor.setEditModel(attributeEditModel);
		associationEditor.open();
	}

}
