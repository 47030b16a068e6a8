/*
 * Schema action for an enumeration literal. It adds a Properties entry to the menu and, when run,
 * opens the enumeration wizard on the literal's owning enum.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralPropertiesAction extends SchemaAction implements ViewActionProvider {
    
    @Override
    protected boolean hasGroupActions() {
        return true;
    }
    
    @Override
    protected void onActionRun() {
        EditPart part = getEditPart();
        EnumerationLiteralEditModel editModel = (EnumerationLiteralEditModel) part.getModel();
        // The wizard is given the EEnum that contains the literal, not the literal itself. The
        // model element must be an EEnumLiteral, or the cast fails.
        EEnum parent = ((EEnumLiteral) editModel.getModelElement()).getEEnum();
        IProject project = editModel.getProject();
        NewEnumWizardDialog dialog = new NewEnumWizardDialog(UMLPlugin.getActiveShell(), parent, project);
        // The dialog's result is not checked, so no refresh and no command follow here.
        dialog.open();
    }
    
    @Override
    public void contributeMenu(IMenuManager manager) {
        super.contributeMenu(manager);
        Action action = new OperationToolTipAction(this, Messages.getString(1664), Images.PROPERTIES);
        action.setToolTipText(Messages.getString(1665));
        // The Properties entry is placed directly after group.properties, once the superclass has
        // made its own contributions.
        manager.insertAfter("group.properties", action);
    }
    
}
