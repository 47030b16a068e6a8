/*
 * Contributes two entries to a context menu. One is the existing submenu. The other is a submenu
 * with one action per available classifier, which sets the host's type name to that classifier's
 * name and refreshes the host.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ClassifierMenuContributor extends MenuContributor {

	public void contributeMenu(IMenuManager menu) {
		fillExistingMenu(menu);
		fillNewMenu(menu);
	}
	
	/**
	 * An empty submenu or a locked host is shown as a disabled placeholder action instead, so the
	 * menu still lists an entry. Action is abstract in JFace, hence the empty subclass.
	 */
	private void fillExistingMenu(IMenuManager menu) {
		MenuManager mgr = getExistingMenu();
		if (mgr.isEmpty() || getHostModel().isLocked()) {
			Action a = new Action(Messages.getString(213)) {};
			menu.add(a);
			a.setEnabled(false);
		} else {
			menu.add(mgr);
		}
	}

	private void fillNewMenu(IMenuManager menu) {
		MenuManager mgr = new MenuManager(Messages.getString(213));
		
		// With no classifiers or a locked host, only the disabled placeholder is added and the
		// submenu built above is not added to the menu.
		final EClassifier[] attributes = getClassifiers();
		if (attributes.length == 0 || getHostModel().isLocked()) {
			Action a = new Action(Messages.getString(213)) {};
			menu.add(a);
			a.setEnabled(false);
			return;
		}

		for (int i = 0; i < attributes.length; ++i) {
			final EClassifier attribute = attributes[i];
			String name = ModelElements.getLabel(attribute);
			Action action = new Action(name, null) {
				public void run() {
					setTypeName(attribute.getName());
					refreshHost();
				}
			};
			// Interfaces and classes get different icons; data types and other classifiers get
			// none.
			if (attribute instanceof EClass) {
				EClass classifier = (EClass) attribute;
				if (classifier.isInterface()) {
					action.setImageDescriptor(DiagramImages.interfaceIcon);
				} else {
					action.setImageDescriptor(DiagramImages.classIcon);
				}
			} else if (attribute instanceof EDataType) {
				
			}
			action.setToolTipText(Messages.getString(214));
			mgr.add(action);
		}
		menu.add(mgr);
	}
}
