package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;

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
	 * Unlike the other show actions, this one does not call updateState, so the owner keeps its
	 * edit part afterwards.
	 */
	public void run() {
        UMLDiagramUI.showPackages(new IPackageFragment[] { fragment },
                owner.getModel2().getSettings(),
                DiagramUtil.getTarget(owner.getModel2()));
	}
}
