/*
 * Edit action for an enumeration literal. It is editable unless the host model is read-only, and
 * opens a field dialog for the Java field that matches the literal's UML element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;

public class EnumerationLiteralEditAction extends AbstractEditAction implements EditableElementAction {

	public boolean isEditable() {
		return !getHostModel().isReadOnly();
	}
	
	/**
	 * The dialog's classifier is the literal's owner model. setEditModel runs before openDialog so
	 * the dialog is bound to the literal when it opens.
	 */
	public void openFieldEditor() {
		EnumerationLiteralEditModel literalElement = (EnumerationLiteralEditModel)  (getEditPart()).getModel();
		IField field = (IField) JavaElementUtil.findElement(literalElement.getJavaProject(), (NamedElement) literalElement.getUMLElement());

		AssociationEditor dialog = DiagramNameHelper.getDiagramTypeRegistry().createFieldDialog(UMLPlugin.getActiveShell(), (ClassifierEditModel) literalElement.getOwnerModel(), field);
		dialog.setEditModel(literalElement);
		dialog.openDialog();
	}
}
