/*
 * When its group is opened, opens the enumeration wizard on the EEnum behind the selected
 * enumeration edit part. The edit part's model must be an EnumerationEditModel whose source object
 * is an EEnum; any other type throws ClassCastException.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ComponentPolicy;
import com.obvelin.uml.diagram.DataTypeActions;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnum;

public class EnumerationPropertiesAction extends DataTypeActions implements ComponentPolicy {
    
    @Override
    public void onOpenGroup() {
        EnumerationEditModel editModel = (EnumerationEditModel) getEditPart().getModel();
        EEnum enumeration = (EEnum) editModel.getSourceObject();
        IProject project = editModel.getProject();
        NewEnumWizardDialog dialog = new NewEnumWizardDialog(UMLPlugin.getActiveShell(), enumeration, project);
        dialog.open();
    }
    
}
