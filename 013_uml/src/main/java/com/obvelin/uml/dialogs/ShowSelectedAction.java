/*
 * Menu action that opens a project-scoped diagram for a single Java element. addElementMenu adds
 * it for every element, whatever the model type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowSelectedAction extends Action {

	final EditPartActionContributor owner;
    private final IJavaElement element;

	ShowSelectedAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor, IJavaElement e) {
        super(string, imageDescriptor);
		this.owner = owner;
        this.element = e;
	}

	public void run() {
        // Passes the element directly, where ShowPackageAction wraps its fragment in an array; the
        // settings are read before updateState.
        UMLDiagramUI.openProjectScopedDiagram(element,owner.getEditPartModel().isValid2(),ClassDiagramOptionsUtil.getModelType(owner.getEditPartModel()));
		owner.updateState();
	}

}
