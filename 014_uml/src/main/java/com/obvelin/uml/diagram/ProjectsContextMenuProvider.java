/*
 * Builds the right-click menu of the projects diagram from the current selection. With nothing
 * selected it shows diagram-wide commands. A single project, dependency, note or extension gets
 * its own menu, and several selected parts get only a delete entry. The constructor creates and
 * initializes the actions and keeps them in actionRegistry; the menu builders then look them up by
 * id string, so each looked-up id must match the id the action reports. Actions that listen to
 * selection are hooked to the viewer when registered, and dispose unhooks and disposes them.
 * allowItem hides a fixed set of contributed submenus by id.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.support.ProjectMenuContributor;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.ui.VersionedEntry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gmf.runtime.common.ui.action.IDisposableAction;
import org.eclipse.gmf.runtime.common.ui.action.actions.global.GlobalActionManager;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalAction;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.diagram.ui.actions.AddNoteAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.DeleteFromModelAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.SnapToGridAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewGridAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewRulersAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.l10n.DiagramUIActionsMessages;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.NoteEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.actions.ZoomContributionItem;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class ProjectsContextMenuProvider extends ContextMenuProvider {

	private static final String GROUP_OPEN = "open_group"; //$NON-NLS-1$

	/**
	 * Ids of contributed menus that allowItem hides. The raw Set holds only String ids.
	 */
	private static final Set HIDDEN_MENU_IDS = new HashSet(Arrays.asList(new String[] { "compareWithMenu", //$NON-NLS-1$
			"replaceWithMenu", //$NON-NLS-1$
			"team.main", //$NON-NLS-1$
			"org.eclipse.debug.ui.contextualLaunch.profile.submenu", //$NON-NLS-1$
			"org.eclipse.debug.ui.contextualLaunch.debug.submenu", //$NON-NLS-1$
			"org.eclipse.debug.ui.contextualLaunch.run.submenu" })); //$NON-NLS-1$

	/**
	 * Holds the actions this provider creates. It is public, and dispose walks it to unhook and
	 * dispose whatever it contains.
	 */
	public final ActionRegistry actionRegistry = new ActionRegistry();

	private final IWorkbenchPart workbenchPart;

	public ProjectsContextMenuProvider(IWorkbenchPart workbenchPart, EditPartViewer viewer) {
		super(viewer);
		this.workbenchPart = workbenchPart;
		// Actions must be registered before any menu is built, because the builders only look them
		// up and never create them.
		registerActions();
	}

	private void registerActions() {
		IWorkbenchPage page = workbenchPart.getSite().getPage();
		// registerAction initializes the action before its label is changed. The registry then
		// keys the action by its own id.
		IDisposableAction action = registerAction(new DeleteFromModelAction(workbenchPart));
		action.setText(DiagramUIActionsMessages.DeleteFromDiagram_ActionLabelText);
		actionRegistry.registerAction(action);
		actionRegistry.registerAction(registerAction(new DeleteSelectionAction(workbenchPart)));
		actionRegistry.registerAction(registerAction(new PluginsImportAction(page)));
		actionRegistry.registerAction(registerAction(new TargetDependencyPluginsImportAction(page)));
		actionRegistry.registerAction(registerAction(new SourceDependencyPluginsImportAction(page)));
		// Global undo, redo and print handlers come from GlobalActionManager, bound to this
		// workbench part. createGlobalAction gives each one its GlobalActionId as its id, so later
		// lookups by that constant find it.
		actionRegistry.registerAction(createGlobalAction(GlobalActionId.UNDO));
		actionRegistry.registerAction(createGlobalAction(GlobalActionId.REDO));
		actionRegistry.registerAction(createGlobalAction(GlobalActionId.PRINT));
		actionRegistry.registerAction(registerAction(new AddNoteAction(page)));
		actionRegistry.registerAction(registerAction(new ExportDiagramImageAction(page)));
		actionRegistry.registerAction(registerAction(ArrangeAction.createToolbarArrangeAllAction(page)));
		// Registered twice with opposite flags. The two actions must report different ids, or the
		// second registration replaces the first in the registry.
		actionRegistry.registerAction(registerAction(new OpenPackageDiagramAction(page, true)));
		actionRegistry.registerAction(registerAction(new OpenPackageDiagramAction(page, false)));
		actionRegistry.registerAction(registerAction(new OpenClassifiersFromDependencyAction(page)));
		actionRegistry.registerAction(registerAction(new OpenPackagesFromDependencyAction(page)));
		actionRegistry.registerAction(registerAction(new OpenManifestAction(page)));
		actionRegistry.registerAction(registerAction(new ViewGridAction(page)));
		actionRegistry.registerAction(registerAction(new SnapToGridAction(page)));
		actionRegistry.registerAction(registerAction(new ViewRulersAction(page)));
	}

	private GlobalAction createGlobalAction(String actionId) {
		GlobalAction action = GlobalActionManager.getInstance().createActionHandler(workbenchPart, actionId);
		registerAction(action);
		// The id is set after registerAction has run init, and the returned action is then keyed
		// in actionRegistry under this id.
		action.setId(actionId);
		return action;
	}

	/**
	 * Calls init and, for selection listeners, subscribes the action to the viewer so its
	 * enablement follows the selection. It does not add the action to actionRegistry; callers do
	 * that with the returned value.
	 */
	public IDisposableAction registerAction(IDisposableAction action) {
		action.init();
		if (action instanceof ISelectionChangedListener) {
			getViewer().addSelectionChangedListener((ISelectionChangedListener) action);
		}
		return action;
	}

	/**
	 * Removes the selection listeners that this provider registered, then
	 * disposes the provider.
	 */
	@Override
	public void dispose() {
		// remove any selection listeners that were registered for container
		// actions
		Iterator actions = actionRegistry.getActions();
		// Each action is unhooked from the viewer, the reverse of registerAction, and disposed
		// before the superclass disposes.
		while (actions.hasNext()) {
			Object next = actions.next();
			if (next instanceof ISelectionChangedListener) {
				getViewer().removeSelectionChangedListener((ISelectionChangedListener) next);
			}
			if (next instanceof IDisposableAction) {
				((IDisposableAction) next).dispose();
			}
		}
		super.dispose();
	}

	public void buildContextMenu(IMenuManager menu) {
		// Add standard action groups to the menu
		addGroupSeparators(menu);

		// Which menu is built depends on how many edit parts are selected: zero, one, or more than
		// one.
		List selection = getViewer().getSelectedEditParts();
		if (selection.isEmpty()) {
			// if nothing is selected, show the diagram actions
			addDiagramMenu(menu, (DiagramEditPart) getViewer().getContents());
		} else if (selection.size() == 1) {
			Object first = selection.get(0);
			// A single selected edit part of any other type adds nothing beyond the empty group
			// separators.
			if (first instanceof ProjectEditPart) {
				addProjectMenu(menu, (ProjectEditPart) first);
			} else if (first instanceof DependencyEditPart) {
				addDependencyMenu(menu);
			} else if (first instanceof NoteEditPart) {
				addNoteMenu(menu);
			} else if (first instanceof ExtensionEditPart) {
				addExtensionMenu(menu);
			}
		} else {
			// Two or more selected parts get only deleteFromModelAction, whatever their types.
			addMultiSelectionMenu(menu);
		}
	}

	private void addNoteMenu(IMenuManager menu) {
		menu.add(actionRegistry.getAction("deleteFromDiagramAction")); //$NON-NLS-1$
	}

	private void addMultiSelectionMenu(IMenuManager menu) {
		menu.add(actionRegistry.getAction("deleteFromModelAction")); //$NON-NLS-1$
	}

	private void addDiagramMenu(IMenuManager menu, final DiagramEditPart diagram) {
		// insertBefore and insertAfter place entries relative to the group separators that
		// buildContextMenu adds first. JFace throws if the named group is missing, so those
		// separators must already exist.
		menu.insertBefore("group.new", actionRegistry.getAction("PluginsImportAction")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.insertAfter("group.new", new ZoomContributionItem(workbenchPart.getSite().getPage())); //$NON-NLS-1$
		addDiagramCommands(menu, diagram);
		menu.insertBefore("group-tools", actionRegistry.getAction("toolbarArrangeAllAction")); //$NON-NLS-1$ //$NON-NLS-2$
		// UNDO and REDO are appended to the end of the menu, after the last group separator.
		menu.add(actionRegistry.getAction(GlobalActionId.UNDO));
		menu.add(actionRegistry.getAction(GlobalActionId.REDO));
		// Both items are inserted directly after group-file, so the image action, inserted second,
		// ends up above print.
		menu.insertAfter("group-file", actionRegistry.getAction(GlobalActionId.PRINT)); //$NON-NLS-1$
		menu.insertAfter("group-file", actionRegistry.getAction("CopyToImageAction")); //$NON-NLS-1$ //$NON-NLS-2$
		addExportMenu(menu, diagram);
		addViewMenu(menu, diagram);
	}

	private void addExportMenu(IMenuManager menu, final DiagramEditPart diagram) {
		// A submenu with two weight-export entries, each bound to the diagram edit part.
		MenuManager menuManager = new MenuManager(MessageBundle.getString(1641));
		menu.add(menuManager);
		menuManager.add(DependencyWeightAction.createDependencyWeight(MessageBundle.getString(1642), diagram));
		menuManager.add(DependencyWeightAction.createLibraryWeight(MessageBundle.getString(1643), diagram));
	}

	private void addDiagramCommands(IMenuManager menu, final DiagramEditPart diagram) {
		// Each entry wraps a diagram command in an ICommandProxy so it runs on the diagram's
		// command stack. It then schedules a refresh so the view shows the new connections.
		menu.add(new Action(MessageBundle.getString(1646)) {
			public void run() {
				// create the command
				ProjectDependencyConnectionsCommand ppcCmd = new ProjectDependencyConnectionsCommand(diagram);
				ICommandProxy command = new ICommandProxy(ppcCmd);

				// execute the command
				diagram.getDiagramEditDomain().getDiagramCommandStack().execute(command);

				// refresh diagram
				diagram.scheduleRefresh();
			}
		});
		menu.add(new Action(MessageBundle.getString(1647)) {
			public void run() {
				// create the command
				ProjectConnectionsBuilder builder = new ProjectConnectionsBuilder(diagram);
				ICommandProxy command = new ICommandProxy(builder);

				// execute the command
				diagram.getDiagramEditDomain().getDiagramCommandStack().execute(command);

				// refresh diagram
				diagram.scheduleRefresh();
			}
		});
		menu.add(new Separator());
	}

	private void addViewMenu(IMenuManager menu, final DiagramEditPart diagram) {
		// Builds a View submenu holding a relations submenu of toggles created for this diagram
		// and a grid submenu of the shared registered actions.
		MenuManager viewMenu = new MenuManager(MessageBundle.getString(833));
		MenuManager relationsMenu = new MenuManager(MessageBundle.getString(1549));
		MenuManager gridMenu = new MenuManager(MessageBundle.getString(1630));

		relationsMenu.add(RelationToggleAction.createDependencyAction(MessageBundle.getString(1550), diagram));
		relationsMenu.add(RelationToggleAction.createExtensionAction(MessageBundle.getString(1551), diagram));

		gridMenu.add(actionRegistry.getAction("viewGridAction")); //$NON-NLS-1$
		gridMenu.add(actionRegistry.getAction("viewRulerAction")); //$NON-NLS-1$
		gridMenu.add(actionRegistry.getAction("snapToGridAction")); //$NON-NLS-1$

		menu.add(viewMenu);
		viewMenu.add(relationsMenu);
		viewMenu.add(gridMenu);
	}

	private void addProjectMenu(IMenuManager menu, ProjectEditPart projectEditPart) {
		String rootName = ProjectUtils.getProjectName(projectEditPart);
		// Reuses a submenu with id GROUP_OPEN if the menu already has one. Otherwise it creates
		// one and places it after the group.open separator.
		IMenuManager openGroup = menu.findMenuUsingPath(GROUP_OPEN);
		if (openGroup == null) {
			openGroup = new MenuManager(MessageBundle.getString(1065), GROUP_OPEN);
			menu.insertAfter("group.open", openGroup); //$NON-NLS-1$
		}
		VersionedEntry classifier = ProjectDependencyCache.instance.getProjectInfo(rootName);
		// The package-diagram entries appear only when the cached project entry has the 8 bit set
		// in its weight. Otherwise the open submenu holds just the manifest action; a project
		// missing from the cache also takes this branch.
		if (classifier != null && (classifier.getWeight() & 8) != 0) {
			openGroup.add(actionRegistry.getAction("OpenPackageDiagram")); //$NON-NLS-1$
			openGroup.add(actionRegistry.getAction("OpenPackageDiagramAsk")); //$NON-NLS-1$
			openGroup.add(new Separator());
			openGroup.add(actionRegistry.getAction("OpenManifest")); //$NON-NLS-1$
		} else {
			openGroup.add(actionRegistry.getAction("OpenManifest")); //$NON-NLS-1$
		}

		addDependencyMenus(menu, rootName, projectEditPart);

		menu.add(new Separator());
		menu.add(actionRegistry.getAction("deleteFromDiagramAction")); //$NON-NLS-1$
		menu.insertBefore("group.new", actionRegistry.getAction("addNoteLinkAction")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Builds two submenus for the project. ProjectMenuContributor fills them by project name:
	 * outSourceMenu gets the target-dependency and source-extension lists, and inSourceMenu gets
	 * the source-dependency and target-extension lists.
	 */
	private void addDependencyMenus(IMenuManager menu, String projectName, final ProjectEditPart projectEditPart) {
		VersionedEntry classifier = ProjectDependencyCache.instance.getProjectInfo(projectName);
		ProjectMenuContributor builder = new ProjectMenuContributor(projectEditPart);
		MenuManager outSourceMenu = new MenuManager(MessageBundle.getString(1550));
		MenuManager inSourceMenu = new MenuManager(MessageBundle.getString(1551));
		menu.add(outSourceMenu);
		menu.add(inSourceMenu);

		String targetsMenuText = MessageBundle.getString(1648);
		MenuManager targetsMenu = new MenuManager(targetsMenuText);
		builder.addTargetDependencyMenu(targetsMenu, projectName);
		// An empty list still appears as a disabled entry with the submenu's title, so
		// outSourceMenu always ends up with two entries.
		if (targetsMenu.isEmpty()) {
			outSourceMenu.add(createDisabledAction(targetsMenuText));
		} else {
			// Separator for actions.
			targetsMenu.add(new Separator());
			// A non-empty list is followed by a separator and an import action.
			targetsMenu.add(actionRegistry.getAction("SourceDependencyPluginsImportAction")); //$NON-NLS-1$
			outSourceMenu.add(targetsMenu);
		}

		String uesMenuText = MessageBundle.getString(1649);
		MenuManager iuesMenu = new MenuManager(uesMenuText);
		builder.addSourceExtensionMenu(iuesMenu, projectName);
		if (iuesMenu.isEmpty()) {
			outSourceMenu.add(createDisabledAction(uesMenuText));
		} else {
			// Separator for actions.
			iuesMenu.add(new Separator());
			iuesMenu.add(actionRegistry.getAction("TargetDependencyPluginsImportAction")); //$NON-NLS-1$
			outSourceMenu.add(iuesMenu);
		}

		// The incoming source-dependency list uses the same title as the outgoing targets list.
		MenuManager ssMenu = new MenuManager(targetsMenuText);
		builder.addSourceDependencyMenu(ssMenu, projectName);
		// Unlike the outgoing lists, an empty incoming list shows a disabled placeholder only when
		// the cached weight equals 2. With any other weight, or with no cache entry, the list is
		// left out, so inSourceMenu can end up empty.
		if (ssMenu.isEmpty() && classifier != null && classifier.getWeight() == 2) {
			inSourceMenu.add(createDisabledAction(targetsMenuText));
		} else if (!ssMenu.isEmpty()) {
			inSourceMenu.add(ssMenu);
		}

		MenuManager iesMenu = new MenuManager(uesMenuText);
		builder.addTargetExtensionMenu(iesMenu, projectName);
		if (iesMenu.isEmpty() && classifier != null && classifier.getWeight() == 2) {
			inSourceMenu.add(createDisabledAction(uesMenuText));
		} else if (!iesMenu.isEmpty()) {
			inSourceMenu.add(iesMenu);
		}
	}

	private static Action createDisabledAction(String text) {
		// Action is abstract, so an empty anonymous subclass is needed. With no run override, the
		// disabled item does nothing.
		Action action = new Action(text) {
		};
		action.setEnabled(false);
		return action;
	}

	private void addDependencyMenu(IMenuManager menu) {
		// A selected dependency gets a note link, two actions that open classifiers and packages
		// from the dependency, and delete, each placed relative to its group separator.
		menu.insertBefore("group.new", actionRegistry.getAction("addNoteLinkAction")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.insertBefore("group-tools", actionRegistry.getAction("openClassifiersFromDependency")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.insertBefore("group-tools", actionRegistry.getAction("openPackagesFromDependency")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.insertBefore("group-actions", actionRegistry.getAction("deleteFromDiagramAction")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void addExtensionMenu(IMenuManager menu) {
		menu.insertBefore("group-actions", actionRegistry.getAction("deleteFromDiagramAction")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void addGroupSeparators(IMenuManager menu) {
		// The separators are added in this order so that every builder's insertBefore and
		// insertAfter can find its group by id.
		menu.add(new Separator("group.new")); //$NON-NLS-1$
		menu.add(new Separator("group.open")); //$NON-NLS-1$
		menu.add(new Separator("group-model")); //$NON-NLS-1$
		menu.add(new Separator("group.show")); //$NON-NLS-1$
		menu.add(new Separator("group-tools")); //$NON-NLS-1$
		menu.add(new Separator("group-actions")); //$NON-NLS-1$
		menu.add(new Separator("group-file")); //$NON-NLS-1$
		menu.add(new Separator("additions")); //$NON-NLS-1$
		menu.add(new Separator("group-generate")); //$NON-NLS-1$
		menu.add(new Separator("group-profiles")); //$NON-NLS-1$
		menu.add(new Separator("group-links")); //$NON-NLS-1$
		menu.add(new Separator("group-preferences")); //$NON-NLS-1$
		menu.add(new Separator("group.properties")); //$NON-NLS-1$
	}

	@Override
	public boolean allowItem(IContributionItem item) {
		String id = item.getId();
		// Hidden items are made invisible but are still passed to the superclass, so they stay in
		// the menu without being shown.
		if (null != id && HIDDEN_MENU_IDS.contains(id)) {
			item.setVisible(false);
		}
		return super.allowItem(item);
	}
}
