/*
 * Adds a separator and one action to a context menu. Running the action opens a new-class wizard
 * dialog for the EDataType behind the host part's primitive-type model, then refreshes the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class PrimitiveTypeMenuPolicy extends AbstractModelEditPart2 implements ModelEditPolicy {

    public void addMenuItems(IMenuManager manager) {
        Action addDataTypeAction = new Action(
                Messages.getString(243), null) {
            public void run() {
                // The dialog is opened first and refreshModel runs after open returns.
                openDataTypeDialog();
                refreshModel();
            }
        };
        addDataTypeAction.setToolTipText(Messages.getString(244));
        manager.add(new Separator());
        manager.add(addDataTypeAction);
    }

    /**
     * Opens a dialog to add a datatype.
     */
    public void openDataTypeDialog() {
        // The host model must be a PrimitiveTypeEditModel whose element is an EDataType; otherwise
        // either cast throws ClassCastException.
        PrimitiveTypeEditModel primitiveType = (PrimitiveTypeEditModel) getHostPart().getModel();
        EDataType eOperation = (EDataType) primitiveType.getElement();
        IProject project = primitiveType.getProject();
        NewClassWizardDialog2 dialog = new NewClassWizardDialog2(UMLPlugin.getActiveShell(), eOperation,
                project);
        dialog.open();
    }
}
