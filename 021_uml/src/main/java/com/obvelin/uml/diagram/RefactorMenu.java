/*
 * Builds the diagram's Refactor submenu from a GEF action registry. registerActions creates the
 * Java refactoring actions for a workbench site, gives each a JDT command ID and records the IDs;
 * the constructor then looks those IDs up and adds only the actions that exist and are enabled, in
 * three separator-marked groups. The menu reports itself enabled only if some non-separator item
 * is enabled, so registerActions must run before a menu is built or the menu has no actions.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jdt.internal.ui.actions.ActionMessages;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPartSite;

public class RefactorMenu extends MenuManager {
	public RefactorMenu(ActionRegistry registry) {
		// The label comes from JDT's internal action messages; group.reorganize becomes the menu's
		// ID.
		super(ActionMessages.RefactorMenu_label, "group.reorganize"); //$NON-NLS-1$
		addRefactorActions(registry);
	}

	private void addRefactorActions(ActionRegistry registry) {
		// The order of adds is the menu order: rename, move, change parameters and move inner in
		// reorgGroup; pull up, push down, extract interface and use supertype in typeGroup; inline
		// and self-encapsulate in codingGroup.
		add(new Separator("reorgGroup")); //$NON-NLS-1$

		IAction renameAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.rename.element"); //$NON-NLS-1$
		// Actions are filtered once, when the menu is built; an action missing or disabled at that
		// moment stays out even if it becomes enabled later.
		if (renameAction != null && renameAction.isEnabled()) {
			add(renameAction);
		}

		IAction moveAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.move.element"); //$NON-NLS-1$
		if (moveAction != null && moveAction.isEnabled()) {
			add(moveAction);
		}

		IAction changeParametersAction = registry
				.getAction("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters"); //$NON-NLS-1$
		if (changeParametersAction != null && changeParametersAction.isEnabled()) {
			add(changeParametersAction);
		}

		IAction moveInnerAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level"); //$NON-NLS-1$
		if (moveInnerAction != null && moveInnerAction.isEnabled()) {
			add(moveInnerAction);
		}

		// Separators are always added, so a group whose actions are all filtered out still leaves
		// its separator.
		add(new Separator("typeGroup")); //$NON-NLS-1$

		IAction pullUpAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.pull.up"); //$NON-NLS-1$
		if (pullUpAction != null && pullUpAction.isEnabled()) {
			add(pullUpAction);
		}

		IAction pushDownAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.push.down"); //$NON-NLS-1$
		if (pushDownAction != null && pushDownAction.isEnabled()) {
			add(pushDownAction);
		}

		IAction extractInterfaceAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.extract.interface"); //$NON-NLS-1$
		if (extractInterfaceAction != null && extractInterfaceAction.isEnabled()) {
			add(extractInterfaceAction);
		}

		IAction useSupertypeAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.use.supertype"); //$NON-NLS-1$
		if (useSupertypeAction != null && useSupertypeAction.isEnabled()) {
			add(useSupertypeAction);
		}

		add(new Separator("codingGroup")); //$NON-NLS-1$

		IAction inlineAction = registry.getAction("org.eclipse.jdt.ui.edit.text.java.inline"); //$NON-NLS-1$
		if (inlineAction != null && inlineAction.isEnabled()) {
			add(inlineAction);
		}

		IAction encapsulateFieldAction = registry
				.getAction("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field"); //$NON-NLS-1$
		if (encapsulateFieldAction != null && encapsulateFieldAction.isEnabled()) {
			add(encapsulateFieldAction);
		}
	}

	public static void registerActions(IWorkbenchPartSite site, ActionRegistry registry, List actionIds) {
		// Each action is registered under the same ID string the constructor looks up; a mismatch
		// between the two lists would drop that entry from the menu silently.
		IAction renameAction = new RenameElementAction(site);
		renameAction.setId("org.eclipse.jdt.ui.edit.text.java.rename.element"); //$NON-NLS-1$
		registry.registerAction(renameAction);
		// actionIds collects the IDs for the caller in registration order, which differs from menu
		// order.
		actionIds.add(renameAction.getId());

		// MoveActionGroup is used as an IAction here and registered like the others.
		IAction moveAction = new MoveActionGroup(site);
		moveAction.setId("org.eclipse.jdt.ui.edit.text.java.move.element"); //$NON-NLS-1$
		registry.registerAction(moveAction);
		actionIds.add(moveAction.getId());

		IAction encapsulateFieldAction = new EncapsulateFieldAction(site);
		encapsulateFieldAction.setId("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field"); //$NON-NLS-1$
		registry.registerAction(encapsulateFieldAction);
		actionIds.add(encapsulateFieldAction.getId());

		IAction changeParametersAction = new ChangeParametersAction(site);
		changeParametersAction.setId("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters"); //$NON-NLS-1$
		registry.registerAction(changeParametersAction);
		actionIds.add(changeParametersAction.getId());

		IAction pullUpAction = new PullUpAction(site);
		pullUpAction.setId("org.eclipse.jdt.ui.edit.text.java.pull.up"); //$NON-NLS-1$
		registry.registerAction(pullUpAction);
		actionIds.add(pullUpAction.getId());

		IAction pushDownAction = new PushDownAction(site);
		pushDownAction.setId("org.eclipse.jdt.ui.edit.text.java.push.down"); //$NON-NLS-1$
		registry.registerAction(pushDownAction);
		actionIds.add(pushDownAction.getId());

		IAction extractInterfaceAction = new ExtractInterfaceAction(site);
		extractInterfaceAction.setId("org.eclipse.jdt.ui.edit.text.java.extract.interface"); //$NON-NLS-1$
		registry.registerAction(extractInterfaceAction);
		actionIds.add(extractInterfaceAction.getId());

		IAction moveInnerAction = new MoveInnerToTopLevelAction(site);
		moveInnerAction.setId("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level"); //$NON-NLS-1$
		registry.registerAction(moveInnerAction);
		actionIds.add(moveInnerAction.getId());

		IAction useSupertypeAction = new UseSupertypeAction(site);
		useSupertypeAction.setId("org.eclipse.jdt.ui.edit.text.java.use.supertype"); //$NON-NLS-1$
		registry.registerAction(useSupertypeAction);
		actionIds.add(useSupertypeAction.getId());

		IAction inlineAction = new InlineMethodAction(site);
		inlineAction.setId("org.eclipse.jdt.ui.edit.text.java.inline"); //$NON-NLS-1$
		registry.registerAction(inlineAction);
		actionIds.add(inlineAction.getId());
	}

	@Override
	public boolean isEnabled() {
		// Separators are skipped; an empty menu or one holding only separators reports disabled.
		IContributionItem[] items = getItems();
		for (int i = 0; i < items.length; i++) {
			IContributionItem item = items[i];
			if (!item.isSeparator() && item.isEnabled()) {
				return true;
			}
		}
		return false;
	}
}
