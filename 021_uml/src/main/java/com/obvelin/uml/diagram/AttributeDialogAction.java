/*
 * An always-enabled action that opens an AttributeEditDialog for the edit part it acts on. The
 * dialog receives the attribute model's project, its parent class edit model and the EAttribute
 * the model wraps.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;

public class AttributeDialogAction extends AbstractEditAction2 implements
		ElementFigureMarker {

	public boolean isEnabled() {
		return true;
	}

	public void openAttributeDialog() {
		AttributeEditModel model = ((AttributeEditModel) getEditPart()
				.getModel());
		IProject project = model.getProject();
		EAttribute attribute = (EAttribute) model.getSourceObject();
		attribute.getEContainingClass();

		// The casts assume the part's model is an AttributeEditModel whose source is an EAttribute
		// and whose parent is a ClassEditModel; create builds the dialog before open shows it.
		AttributeEditDialog dialog = new AttributeEditDialog(UMLPlugin.getActiveShell(), project,
				(ClassEditModel) model.getParentEditModel(), attribute);
		dialog.create();
		dialog.open();
	}
}
