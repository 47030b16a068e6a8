/*
 * Menu action that lets the user choose package configurations and stores the choice for the edit
 * model's project. Each run builds a package configuration dialog over the project and the package
 * collection given at construction. The selected packages are saved only when the dialog closes
 * with OK, so cancelling leaves the stored configuration unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Opens the package configuration dialog and stores the chosen configurations.
 */
public class ClearConfigurationAction extends Action {

    private ClassDiagramEditModel editModel;
    private Collection packages;

    public ClearConfigurationAction(ClassDiagramEditModel model, Collection allPackages) {
        super(ClassDiagramMessages.PackageConfigurationAction_EDIT_LABEL);
        editModel = model;
        packages = allPackages;
    }

    public void run() {
        IProject project = editModel.getProject();
        PackageConfigDialog dialog = new PackageConfigDialog(project, packages);
        if (dialog.open() == Dialog.OK) {
            MetaPackageConfigurationStore.saveConfigurations(project, dialog.getSelectedPackages());
        }
    }
}
