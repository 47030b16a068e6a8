/*
 * Context menu for a primitive type. It adds a separator and two entries after group.properties.
 * Its properties handling opens the data type wizard on the element behind the edit part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class PrimitiveTypeEditorContextMenu extends ClassifierContextMenuContributor implements ModelMenuProvider {

	@Override
	public void contributeMenu(IMenuManager menuManager) {

		Action propertiesAction = new PrimitiveTypePropertiesAction(this, Messages.getMessage(243), null);
		propertiesAction.setToolTipText(Messages.getMessage(244));

		menuManager.add(new Separator());
		// Both entries anchor on group.properties. Each insertAfter puts its item directly after
		// the anchor, so the edit action added second ends up above the properties action.
		menuManager.insertAfter("group.properties", propertiesAction);

		Action action = new PrimitiveTypeEditAction(this, Messages.getMessage(1664), Images.IMAGE_PRIMITIVE_TYPE);
		action.setToolTipText(Messages.getMessage(1665));

		menuManager.insertAfter("group.properties", action);

	}

	@Override
	protected void onActionRun() {
		PrimitiveTypeEditModel editModel = (PrimitiveTypeEditModel) getEditPart().getModel();
		EDataType dataType = (EDataType) editModel.getModelElement();
		IProject project = editModel.getProject();
		NewDataTypeWizardDialog dialog = new NewDataTypeWizardDialog(UMLPlugin.getActiveShell(), dataType, project);
		dialog.open();
	}

}
