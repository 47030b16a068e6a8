/*
 * Menu action that opens a class diagram for its Java element, using the current model's isValid2
 * flag and model type. addElementMenu adds it after the separator, and only for UML2-type models.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowRelatedDiagramAction extends Action {

	final EditPartActionContributor owner;
    private final IJavaElement element;

	ShowRelatedDiagramAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor, IJavaElement e) {
        super(string, imageDescriptor);
		this.owner = owner;
        this.element = e;
	}

	/**
	 * Settings and target must be taken from the owner before updateState runs, since getEditPartModel
	 * returns null afterwards.
	 */
	public void run() {
        // Both getEditPartModel calls return the same model, because nothing between them changes
        // the edit part.
        UMLDiagramUI.openClassDiagram(element,owner.getEditPartModel().isValid2(),ClassDiagramOptionsUtil.getModelType(owner.getEditPartModel()));
		owner.updateState();
	}
}
