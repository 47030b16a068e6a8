/*
 * Fills a diagram context menu with two entries, existing classifiers and new classifiers. Each
 * entry becomes a disabled placeholder action when its list is empty or the edit part's model is
 * locked. Choosing a classifier action passes the classifier's name through the static
 * applyClassifier to addClassifier, then calls reset.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ClassifierMenuContribution extends DiagramMenuContribution {

	@Override
	public void contributeMenu(IMenuManager menu) {
		addExistingMenu(menu);
		addClassifierMenu(menu);
	}

	private void addExistingMenu(IMenuManager menu) {
		MenuManager existingMenu = createClassifiersMenu();
		// The submenu is always built first and is dropped if the lock check fails, so a locked
		// model gets the disabled placeholder even when classifiers exist.
		if (!existingMenu.isEmpty() && !getEditPartModel().isLocked()) {
			menu.add(existingMenu);
		} else {
			Action dummy = new Action(Messages.getMessage(213)) {

			};
			menu.add(dummy);
			dummy.setEnabled(false);
		}
	}

	private void addClassifierMenu(IMenuManager menu) {
		MenuManager newMenu = new MenuManager(Messages.getMessage(213));
		EClassifier[] classifiers = getClassifiers();
		if (classifiers.length != 0 && !getEditPartModel().isLocked()) {
			for (int i = 0; i < classifiers.length; i++) {
				EClassifier classifier = classifiers[i];
				String imageKey = ResourceUtil.getLabel(classifier);
				// Each action captures its own classifier. Running it applies the classifier by
				// name, then resets the menu.
				Action createRequest = new Action(imageKey, null) {
					public void run() {
						applyClassifier(ClassifierMenuContribution.this,
								classifier.getName());
						reset();
					}
				};
				// Interfaces get the public-interface icon and other EClasses get the class icon.
				// Data types and any other classifier keep the null image given in the
				// constructor.
				if (classifier instanceof EClass) {
					EClass cls = (EClass) classifier;
					if (cls.isInterface()) {
						createRequest
								.setImageDescriptor(DiagramImages.interfacePublicIcon);
					} else {
						createRequest.setImageDescriptor(DiagramImages.classObjIcon);
					}
				} else if (classifier instanceof EDataType) {
					EDataType dt = (EDataType) classifier;
				}
				createRequest.setToolTipText(Messages.getMessage(214));
				newMenu.add(createRequest);
			}
			menu.add(newMenu);
		} else {
			Action dummy = new Action(Messages.getMessage(213)) {

			};
			menu.add(dummy);
			dummy.setEnabled(false);
		}
	}

	/**
	 * Static entry point that only delegates to source.addClassifier.
	 */
	public static void applyClassifier(ClassifierMenuContribution source,
			String name) {
		source.addClassifier(name);
	}
}
