package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Contributes the menus for adding types.
 * 
 */
public class TypeMenuContributor extends AbstractMenuContributor {

	public void contributeMenu(IMenuManager menu) {
		// The existing-types entry always comes before the types entry.
		addExistingTypesMenu(menu);
		addTypesMenu(menu);
	}

	/**
	 * Add the existing type menu to the specified menu.
	 * 
	 * @param manager
	 *            The <code>IMenuManager</code> which the menu should be added to.
	 */
	private void addExistingTypesMenu(IMenuManager manager) {
		MenuManager menuNested = createExistingTypesMenu();
		// Without entries or when adding is not possible, a disabled action is shown instead.
		if (menuNested.isEmpty() || isAddDisabled() || getEditor().isReadOnly()) {
			// Action is abstract, hence the empty subclass. It keeps the menu's label so the entry
			// stays visible but disabled.
			Action action = new Action(Messages.getString(213)) {
			};
			manager.add(action);
			action.setEnabled(false);
		} else {
			manager.add(menuNested);
		}
	}

	/**
	 * Add the type menu to the specified menu.
	 * 
	 * @param manager
	 *            The <code>IMenuManager</code> which the menu should be added to.
	 */
	private void addTypesMenu(IMenuManager manager) {
		MenuManager menu = new MenuManager(Messages.getString(209));
		IType[] types = getTargetModel().getTypes();
		// Without types or when adding is not possible, a disabled action is shown instead.
		if (types.length == 0 || isAddDisabled() || getEditor().isReadOnly()) {
			Action action = new Action(Messages.getString(209)) {
			};
			manager.add(action);
			action.setEnabled(false);
			return;
		}
		for (int i = 0; i < types.length; i++) {
			IType type = types[i];
			// run passes getText() as the type name, so the action text must stay exactly the
			// element name.
			Action action = new Action(ResourceLoader.getElementName((IJavaElement) type), null) {
				public void run() {
					addTypeFrom(TypeMenuContributor.this, getText());
					updateView();
				}
			};
			// If the type cannot be queried, the action simply has no image. Any type that is not
			// a class gets the interface icon.
			try {
				if (type.isClass()) {
					action.setImageDescriptor(UMLImages.CLASS_DESCRIPTOR);
				} else {
					action.setImageDescriptor(UMLImages.INTERFACE_DESCRIPTOR);
				}
			} catch (JavaModelException e) {
			}
			action.setToolTipText(Messages.getString(210));
			menu.add(action);
		}
		manager.add(menu);
	}

	private void addTypeByName(String typeName) {
		// The host must be an AbstractModelEditPart. Its selection is refreshed after the command
		// has run.
		executeCommand(new AddTypeCommand(getTargetModel(), typeName));
		((AbstractModelEditPart) getHost()).refreshSelection();
	}

	/**
	 * Add type from a specified type.
	 * 
	 * @param contributor
	 *            type menu contributor.
	 * @param typeName
	 *            type name.
	 */
	public static void addTypeFrom(TypeMenuContributor contributor, String typeName) {
		// Static entry point used by the anonymous menu actions.
		contributor.addTypeByName(typeName);
	}
}
