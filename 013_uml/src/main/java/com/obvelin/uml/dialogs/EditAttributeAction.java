/*
 * Provides an edit-attribute action and its menu entries for an attribute in a class. Running it
 * reads the project and EAttribute from the selected attribute model. It then creates and opens an
 * attribute dialog on the parent class model. The menu contribution adds a show-properties action
 * to the inherited entries.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class EditAttributeAction extends SchemaAction implements
		PackageActionProvider {

	@Override
	protected boolean hasGroupActions() {
		return true;
	}

	@Override
	protected void onActionRun() {
		AttributeEditModel editPart2 = (AttributeEditModel) getEditPart()
				.getModel();
		IProject project = editPart2.getProject();
		EAttribute eAttribute = (EAttribute) editPart2.getElement();
		eAttribute.getEContainingClass();
		AttributeDialog attributeDialog = new AttributeDialog(UMLPlugin.getShell(),
				project, (ClassEditModel) editPart2.getParentModel(), eAttribute);
		attributeDialog.create();
		attributeDialog.open();
	}

	@Override
	public void contributeMenu(IMenuManager manager) {
		super.contributeMenu(manager);
		Action action = new ShowPropertiesAction(this, Messages
				.getString(1664),
				Images.SHOW_PROPERTIES);
		action.setToolTipText(Messages
				.getString(1665));
		// The manager must already hold an item with this group id.
		manager
				.insertAfter("group.properties", action); //$NON-NLS-1$
	}
}
