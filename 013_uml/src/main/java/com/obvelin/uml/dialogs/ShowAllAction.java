/*
 * Menu action that opens a package-scoped diagram for its Java element, using the current model's
 * isValid2 flag and model type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowAllAction extends Action {

	final EditPartActionContributor owner;
    private final IJavaElement element;

	ShowAllAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor, IJavaElement e) {
        super(string, imageDescriptor);
		this.owner = owner;
        this.element = e;
	}

	public void run() {
        // Both values are read from the owner's model before updateState, which clears the edit
        // part so that getEditPartModel returns null afterwards.
        UMLDiagramUI.openPackageScopedDiagram(element,owner.getEditPartModel().isValid2(),ClassDiagramOptionsUtil.getModelType(owner.getEditPartModel()));
		owner.updateState();
	}
}
