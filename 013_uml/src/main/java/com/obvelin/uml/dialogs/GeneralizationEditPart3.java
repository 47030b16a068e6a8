/*
 * Fills a generalization context menu with two entries: a super types submenu and a submenu with
 * one action per type from the model. Each is replaced by a disabled placeholder when it has no
 * items, is locked or is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class GeneralizationEditPart3 extends AbstractMenuProvider {

	@Override
	public void fillMenu(IMenuManager mgr) {
		// Add Super Types
		addSuperTypesMenu(mgr);
		// Add New Types
		addNewTypesMenu(mgr);
	}

	private void addSuperTypesMenu(IMenuManager mgr) {
		MenuManager superTypesMenu = buildSuperTypesMenu();
		if (superTypesMenu.isEmpty() || isLocked()
				|| getEditPartModel().isReadOnly()) {
			SuperTypesPlaceholderAction placeholder = new SuperTypesPlaceholderAction(
					this, Messages.getString(213));
			mgr.add(placeholder);
			placeholder.setEnabled(false);
		} else {
			mgr.add(superTypesMenu);
		}
	}

	private void addNewTypesMenu(IMenuManager mgr) {
		MenuManager newTypesMenu = new MenuManager(Messages.getString(209));
		IType[] classes = getModel().getTypes();
		if (classes.length == 0 || isLocked() || getEditPartModel().isReadOnly()) {
			NewTypesPlaceholderAction placeholder = new NewTypesPlaceholderAction(
					this, Messages.getString(209));
			mgr.add(placeholder);
			placeholder.setEnabled(false);
		} else {
			for (int i = 0; i < classes.length; i++) {
				IType type = classes[i];
				// Each action is created without an image; the icon is then chosen by whether the
				// type is a class or an interface.
				TypeAction action = new TypeAction(this, ResourceLoader
						.getLabel((IJavaElement) type), null);
				// If isClass fails with JavaModelException, the action keeps no icon but is still
				// added.
				try {
					ImageDescriptor imageDescriptor = null;
					if (type.isClass()) {
						imageDescriptor = Images.CLASS_ICON;
					} else {
						imageDescriptor = Images.INTERFACE_ICON;
					}
					action.setImageDescriptor(imageDescriptor);
				} catch (JavaModelException ex) {
				}
				action.setToolTipText(Messages.getString(210));
				newTypesMenu.add(action);
			}
			mgr.add(newTypesMenu);
		}
	}

	/**
	 * Called from TypeAction with its menu label as the name. It runs the show command through
	 * executeCommand, then reselects all parts, which assumes the edit part is a ModelEditPart.
	 */
	void showElements(String name) {
		executeCommand(new ShowElementsCommand(getModel(), name));
		((ModelEditPart) getEditPart()).reselectAll();
	}
}
