/*
 * Builds a Refactor submenu for the diagram from JDT refactoring actions held in a GEF
 * ActionRegistry. registerRefactorActions creates ten actions for a workbench site, registers each
 * under a JDT editor command id and records those ids. The constructor looks the same ids up in
 * the registry and adds only the actions that are present and enabled at that moment, arranged in
 * three separator groups. isEnabled reports the menu as enabled while any non-separator item is
 * enabled.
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

	/**
	 * Constructor for RefactorMenu.
	 */
	public RefactorMenu(ActionRegistry registry) {
		// Both the label and the id are constants, so every instance carries the same menu id.
		super(ActionMessages.RefactorMenu_label,
				"group.reorganize"); //$NON-NLS-1$
		addRefactorActions(registry);
	}

	private void addRefactorActions(ActionRegistry r) {
		IAction action;
		
		// reorgGroup holds rename, move, parameter change and move-to-top-level. typeGroup holds
		// pull up, push down, extract interface and use supertype. codingGroup holds inline and
		// self-encapsulate.
		add(new Separator("reorgGroup")); //$NON-NLS-1$
				
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.rename.element"); //$NON-NLS-1$
		// Enablement is checked once, here. An action that is unregistered or disabled while the
		// menu is built never appears in it.
		if (action != null && action.isEnabled())
			add(action);		
		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.move.element"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		

		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);
		
		add(new Separator("typeGroup")); //$NON-NLS-1$

		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.pull.up"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.push.down"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.extract.interface"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.use.supertype"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
		
		add(new Separator("codingGroup")); //$NON-NLS-1$
		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.inline"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
		action= r.getAction("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field"); //$NON-NLS-1$
		if (action != null && action.isEnabled())
			add(action);		
	}

	// registers the refactoring actions with the registry
	// and records their ids in the given list
	public static void registerRefactorActions(
			IWorkbenchPartSite site,
			ActionRegistry registry, List retargetActions) {
		
		// Registration order does not affect the menu, whose order is fixed by addRefactorActions.
		// Each id set here must match the one looked up there, or the action is registered but
		// never shown.
		IAction action;
		
		// The id is set before registerAction because the registry keys each action by its id.
		action= new UMLRenameAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.rename.element"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
							
		action= new MoveActionGroup(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.move.element"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());

		action= new SelfEncapsulateFieldActionEx(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());

		action= new ModifyParametersMethodAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());

		action= new PullUpMembersAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.pull.up"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
		
		action= new PushDownMemberAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.push.down"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());

		action= new ExtractInterfaceFromClassAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.extract.interface"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
		
		action= new ConvertMemberToTopAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
		
		action= new UseSupertypeSelectionAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.use.supertype"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
		
		action= new InlineMethodAction(site);
		action.setId("org.eclipse.jdt.ui.edit.text.java.inline"); //$NON-NLS-1$
		registry.registerAction(action);
		retargetActions.add(action.getId());
	}	

	/**
	 * Overrides method declared in IContributionItem. 
	 */
	@Override
	public boolean isEnabled() {
		// enabled as soon as one non-separator item is enabled
		IContributionItem[] items = getItems();
		// An empty menu, or one holding only separators, is reported as disabled.
		for (int i = 0; i < items.length; i++) {
			IContributionItem item= items[i];
			if (! item.isSeparator() && item.isEnabled())
				return true;
		}
		return false;
	}
}
