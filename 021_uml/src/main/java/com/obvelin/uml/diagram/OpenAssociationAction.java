/*
 * Menu action that opens an association editor for the current selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;

public class OpenAssociationAction extends AbstractModelAction {

	public
	OpenAssociationAction() {

		super();
	}

	/**
	 * The selection must be an AssociationEditModel or the cast throws. The editor comes from the
	 * extension registry on the active shell, and the association is set on it before it opens.
	 */
	public void
	openAssociationEditor() {

		final AssociationEditModel associationEditModel = (AssociationEditModel) getSelectedModel();
		final AssociationEditor associationEditor = EditionExtensionRegistry.getInstance().createAssociationEditor(UMLPlugin.getActiveShell(), associationEditModel, false);

		associationEditor.setAssociation(associationEditModel);
		associationEditor.open();
	}
}
