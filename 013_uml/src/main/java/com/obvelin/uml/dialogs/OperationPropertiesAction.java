/*
 * Edits an operation from its context menu. contributeMenu adds a Properties entry after
 * group.properties, and onActionRun opens the operation dialog on the selected method's
 * EOperation. The owning class edit model is refreshed only when the dialog closes with OK.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * This action implementation provides an edit operation action.
 */
public class OperationPropertiesAction extends SchemaAction implements ExtendedActionProvider {
    
    @Override
    protected boolean hasGroupActions() {
        return true;
    }
    
    @Override
    protected void onActionRun() {
        MethodEditModel editModel = getMethodModel();
        // The method's parent model is assumed to be a ClassEditModel; it is both handed to the
        // dialog and refreshed afterwards.
        ClassEditModel parentModel = (ClassEditModel) editModel.getParentModel();
        Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
        OperationEditDialog dialog = new OperationEditDialog(shell, editModel.getProject(), parentModel, false);
        // The operation is set after the dialog is constructed and before create is called.
        dialog.setOperation((EOperation) editModel.getModelElement());
        dialog.create();
        if (dialog.open() == Window.OK) {
            // Cancelling leaves the parent class model without a refresh.
            parentModel.refresh();
        }
    }
    
    /**
     * Assumes the selected edit part's model is a MethodEditModel; any other type throws
     * ClassCastException.
     */
    protected MethodEditModel getMethodModel() {
        return (MethodEditModel) getEditPart().getModel();
    }
    
    @Override
    public void contributeMenu(IMenuManager manager) {
        super.contributeMenu(manager);
        Action action = new OperationEditAction(this, Messages.getString(1664), Images.PROPERTIES);
        action.setToolTipText(Messages.getString(1665));
        manager.insertAfter("group.properties", action);
    }
    
}
