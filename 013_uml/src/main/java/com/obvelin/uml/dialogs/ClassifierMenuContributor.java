/*
 * Fills a classifier's context menu with two entries in a fixed order. The first is the
 * existing-element submenu from createClassifierMenu; the second is a submenu with one action per
 * classifier returned by getAllClassifiers. Either entry is replaced by a disabled placeholder
 * when it would be empty or the edit model is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ClassifierMenuContributor extends BaseMenuContributor {
    @Override
    public void fillMenu(IMenuManager manager) {
        addExistingMenu(manager);
        addClassifierMenu(manager);
    }

    private void addExistingMenu(IMenuManager manager) {
        MenuManager manu = createClassifierMenu();
        if (manu.isEmpty() || getEditModel().isReadOnly()) {
            Action action = new EmptyExistingMenuAction(this, Messages
                    .getString(213));
            manager.add(action);
            action.setEnabled(false);
        } else {
            manager.add(manu);
        }
    }

    private void addClassifierMenu(IMenuManager manager) {
        // The submenu reuses label 213, the same text that both placeholders use.
        MenuManager management = new MenuManager(Messages.getString(213));

        EClassifier[] classifiers = getAllClassifiers();
        // The return skips the loop, so the empty submenu created above is never added to the
        // menu.
        if (classifiers.length == 0 || getEditModel().isReadOnly()) {
            Action action = new EmptyClassifierMenuAction(this, Messages
                    .getString(213));
            manager.add(action);
            action.setEnabled(false);
            return;
        }
        for (int i = 0; i < classifiers.length; i++) {
            EClassifier classifier = classifiers[i];
            // Entries are labelled with the name path from DiagramResourceHelper, while the action
            // itself later uses only the classifier's simple name.
            String nameA = DiagramResourceHelper.getNamePath(classifier);
            Action action = new ClassifierSelectionAction(this, nameA, null, classifier);
            // Only EClass entries get an icon, the interface or the class image; every other
            // classifier keeps the null icon passed to the constructor.
            if (classifier instanceof EClass) {
                EClass eClass = (EClass) classifier;
                if (eClass.isInterface()) {
                    action.setImageDescriptor(Images.IMAGE_INTERFACE);
                } else {
                    action.setImageDescriptor(Images.IMAGE_CLASS);
                }
            } else if (classifier instanceof EDataType) {
            }
            action.setToolTipText(Messages.getString(214));
            management.add(action);
        }
        manager.add(management);
    }   
}
