/*
 * Added by addPackageMenu. It opens a project-scoped diagram for one package fragment, wrapped in
 * a one-element array, using the current model's isValid2 flag and model type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowPackageAction extends Action {

	final EditPartActionContributor owner;
    private final IPackageFragment fragment;

	ShowPackageAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor, IPackageFragment fragment) {
        super(string, imageDescriptor);
		this.owner = owner;
        this.fragment = fragment;
	}

	/**
	 * Unlike the other show actions, this never calls updateState, so the contributor keeps its
	 * edit part after it runs.
	 */
	public void run() {
        UMLDiagramUI.openProjectScopedDiagram(new IPackageFragment[] { fragment },
                owner.getEditPartModel().isValid2(),
                ClassDiagramOptionsUtil.getModelType(owner.getEditPartModel()));
	}
}
