/*
 * Opens a diagram with project options for one package fragment, with interactive mode on, the
 * options marked dirty and the description set to eDepend. addPackageMenu adds it only when
 * feature 26 is enabled.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Show package in eDepend view.
 */
class ShowPackageEDependAction extends Action {

	final EditPartActionContributor owner;
    private final IPackageFragment fragment;

	ShowPackageEDependAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor, IPackageFragment fragment) {
        super(string, imageDescriptor);
		this.owner = owner;
        this.fragment = fragment;
	}

	/**
	 * Reads nothing from the owner's model and does not call updateState, so the contributor's
	 * edit part stays in place.
	 */
	public void run() {
        ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
        // eDepend settings here.
        options.setInteractive(true);
        options.markDirty();
        
        options.setDescription("eDepend");
        UMLDiagramUI.openDiagram(new IPackageFragment[] { fragment }, options);
	}
}
