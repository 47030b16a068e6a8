/*
 * Menu action that opens an element diagram for its Java element, using the current model's
 * isValid2 flag and model type. addElementMenu adds it only for UML2-type models.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowRelatedAction extends Action {
	final EditPartActionContributor owner;
    private final IJavaElement element;

    ShowRelatedAction(EditPartActionContributor owner, String label, ImageDescriptor imageDescriptor, IJavaElement e) {
        super(label, imageDescriptor);
        this.owner = owner;
        this.element = e;
    }

    public void run() {
        // Both values are read before updateState clears the owner's edit part.
        UMLDiagramUI.openElementDiagram(element,owner.getEditPartModel().isValid2(),ClassDiagramOptionsUtil.getModelType(owner.getEditPartModel()));
        owner.updateState();
    }
}
