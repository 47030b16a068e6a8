/*
 * Direct-edit contributor for enumeration literals. Group actions are offered only while the model
 * is not locked. Running the action opens a member dialog for the literal's owning classifier and
 * preloads it with the literal's edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;

public class EnumerationLiteralEditPart3 extends AbstractDirectEditAction
		implements ViewActionProvider {

	@Override
	protected boolean hasGroupActions() {
		return !getModel().isLocked();
	}

	@Override
	protected void onActionRun() {
		EnumerationLiteralEditModel enumLitgealEditable = (EnumerationLiteralEditModel) getEditPart()
				.getModel();
		// The UML element is resolved to its Java member in the model's project; the cast requires
		// the bridge to return an IField.
		IField enumLit = (IField) UMLJavaBridge.findJavaMember(
				enumLitgealEditable.getProject(),
				(NamedElement) enumLitgealEditable.getElement());
		SchemaEditable dialog = DiagramNameHelper.getDiagramTypeRegistry()
				.createMemberDialog(
						UMLPlugin.getActiveShell(),
						(ClassifierEditModel) enumLitgealEditable.getOwner(),
						enumLit);
		dialog.applySchema(enumLitgealEditable);
		dialog.open();
	}
}
