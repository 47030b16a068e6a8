/*
 * Menu action for one classifier. run hands the classifier's simple name to the contributor's
 * createNamedCommand and then has it refresh its content, so the classifier is passed on by name,
 * not as an object.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ClassifierSelectionAction extends Action {
    final ClassifierMenuContributor menu;
	private final EClassifier classifier;

    ClassifierSelectionAction(ClassifierMenuContributor contributor, String nameA, ImageDescriptor icon, EClassifier classifier) {
        super(nameA, icon);
        menu = contributor;
		this.classifier = classifier;
	}

	public void run() {
        menu.createNamedCommand(classifier.getName());
        menu.refreshContent();
	}
}
