/*
 * Adds one titled submenu for a project shape to a context menu. Outside editor mode it is built
 * from dependency entries, and in editor mode from extension entries. Each path fills two child
 * menus through inherited builder methods, and each child menu is put into the main menu only when
 * it has entries. The main menu itself is always added.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * A Builder class that helps setup the Context Menu for a project on the
 * diagram.
 * 
 */
public class ProjectContextMenuProvider extends RelationMenuBuilder {

	/** Flag indicating whether this was accessed on Editor Mode or not. */
	private boolean inEditorMode;
	/**
	 * Labels are resolved once, when the class loads; each also serves as the text of its disabled
	 * placeholder action.
	 */
	private static final String subMenuLabel = MessageBundle.getMessage(1531);
	private static final String actionMenuLabel = MessageBundle.getMessage(1532);
	private static final String otherMenuLabel = MessageBundle.getMessage(1533);

	/**
	 * @param editPart
	 *            the project being clicked on
	 * @param inEditorMode
	 *            if the context menu is being used from the editor
	 */
	public ProjectContextMenuProvider(ProjectEditPart editPart, boolean inEditorMode) {
		super(editPart);
		this.inEditorMode = inEditorMode;
	}

	/**
	 * Build the Context Menu.
	 * 
	 * @param menu
	 *            {@link IMenuManager}
	 */
	public void fillContextMenu(IMenuManager menu) {
		// A false flag leads to the dependency-based menu and a true flag to the extension-based
		// one.
		if (!inEditorMode) {
			fillLinkedMenu(menu);
		} else {
			fillUnlinkedMenu(menu);
		}
	}

	private void fillLinkedMenu(IMenuManager menu) {
		String projectName = ProjectUtils.getProjectName(editPart);
		// projectInfo is read only for getKind(), and the short-circuit && evaluates that only
		// when actionMenu is empty.
		ClassifierInfo projectInfo = ClassifierRegistry.registry.findClassifierInfo(projectName);

		MenuManager mainMenu = new MenuManager(MessageBundle.getMessage(1433));
		MenuManager subMenu = new MenuManager(subMenuLabel);

		addDependencyTargetMenu(subMenu, projectName);
		// When the submenu is empty, the disabled entry goes into the submenu itself, and the
		// submenu is not put into mainMenu.
		if (subMenu.isEmpty()) {
			Action action = new Action(subMenuLabel) {
			};
			subMenu.add(action);
			action.setEnabled(false);
		} else {
			mainMenu.add(subMenu);
		}

		MenuManager actionMenu = new MenuManager(actionMenuLabel);
		addDependencySourceMenu(actionMenu, projectName);
		// An empty menu of kind 2 gets a disabled placeholder, and an empty menu of any other kind
		// gets nothing. A non-empty menu is added to mainMenu whatever the kind.
		if (actionMenu.isEmpty() && projectInfo.getKind() == 2) {
			Action action = new Action(actionMenuLabel) {
			};
			actionMenu.add(action);
			action.setEnabled(false);
		} else if (!actionMenu.isEmpty()) {
			mainMenu.add(actionMenu);
		}

		// This happens even when neither child menu was added.
		menu.add(mainMenu);
	}

	/**
	 * Mirrors fillLinkedMenu with extension-source and extension-target entries, its own main
	 * label, and otherMenuLabel for the second menu.
	 */
	private void fillUnlinkedMenu(IMenuManager menu) {
		String projectName = ProjectUtils.getProjectName(editPart);
		ClassifierInfo projectInfo = ClassifierRegistry.registry.findClassifierInfo(projectName);

		MenuManager mainMenu = new MenuManager(MessageBundle.getMessage(1434));
		MenuManager subMenu = new MenuManager(subMenuLabel);

		addExtensionSourceMenu(subMenu, projectName);
		if (subMenu.isEmpty()) {
			Action action = new Action(subMenuLabel) {
			};
			subMenu.add(action);
			action.setEnabled(false);
		} else {
			mainMenu.add(subMenu);
		}

		MenuManager actionMenu = new MenuManager(otherMenuLabel);
		addExtensionTargetMenu(actionMenu, projectName);
		if (actionMenu.isEmpty() && projectInfo.getKind() == 2) {
			Action action = new Action(otherMenuLabel) {
			};
			actionMenu.add(action);
			action.setEnabled(false);
		} else if (!actionMenu.isEmpty()) {
			mainMenu.add(actionMenu);
		}

		menu.add(mainMenu);
	}
}
