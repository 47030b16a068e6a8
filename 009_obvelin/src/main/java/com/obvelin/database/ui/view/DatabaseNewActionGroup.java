/*
 * Builds the "New" submenu of the database explorer's context menu. Its first entries depend on
 * the first selected element: a schema gets table, view and domain actions, and a table, index,
 * foreign key or column gets the matching child actions, each told its target before it is shown.
 * Project, wizard shortcut, example and generic new-wizard entries follow. initActions must run
 * before updateActionBars or fillContextMenu, and setContext must have stored a context, because
 * both methods use these fields without null checks. Shortcut actions are cached per wizard id and
 * tracked through the window's extension tracker, whose handler is registered in the constructor
 * and unregistered in dispose.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.action.DatabaseColumnAction;
import com.obvelin.database.ui.action.DatabaseDomainAction;
import com.obvelin.database.ui.action.DatabaseForeignAction;
import com.obvelin.database.ui.action.DatabaseForeignColumnAction;
import com.obvelin.database.ui.action.DatabaseIndexAction;
import com.obvelin.database.ui.action.DatabaseIndexColumnAction;
import com.obvelin.database.ui.action.DatabasePrimaryIndexColumnAction;
import com.obvelin.database.ui.action.DatabaseTableAction;
import com.obvelin.database.ui.action.DatabaseTorqueColumnInheritanceAction;
import com.obvelin.database.ui.action.DatabaseTorqueIdMethodParameterAction;
import com.obvelin.database.ui.action.DatabaseViewAction;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.NewWizardExtensionHandler;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.NewExampleAction;
import org.eclipse.ui.actions.NewProjectAction;
import org.eclipse.ui.activities.WorkbenchActivityHelper;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.actions.NewWizardShortcutAction;
import org.eclipse.ui.wizards.IWizardCategory;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * Create new Database, Table, View and so on...
 * 
 */
public class DatabaseNewActionGroup extends DatabaseExplorerResourceActionGroup {
	/*
	 * Menu id
	 */
	public static final String newMenuId = DatabasePlugin.DATABASE_PLUGIN_ID + Messages2.getString(1347);

	/*
	 * A action context to store the selection.
	 */
	private ActionContext actionContext;

	/*
	 * Hash map of short cuts
	 */
	private Map shortcutActions = new HashMap(21);

	/*
	 * New project action
	 */
	private NewProjectAction newProjectAction;

	/*
	 * new example action
	 */
	private NewExampleAction newExampleAction;

	/*
	 * For tables
	 */
	private DatabaseTableAction tableAction;

	/*
	 * For views
	 */
	private DatabaseViewAction viewAction;

	/*
	 * for domains
	 */
	private DatabaseDomainAction domainAction;

	/*
	 * for columns
	 */
	private DatabaseColumnAction columnAction;

	/*
	 * For primary indeces
	 */
	private DatabasePrimaryIndexColumnAction primaryIndexColumnAction;

	/*
	 * For index columns
	 */
	private DatabaseIndexColumnAction indexColumnAction;

	/*
	 * For foreign keys
	 */
	private DatabaseForeignAction foreignAction;

	/*
	 * For foreign key columns
	 */
	private DatabaseForeignColumnAction foreignColumnAction;

	/*
	 * For indeces
	 */
	private DatabaseIndexAction indexAction;

	/*
	 * For torque parameters.
	 */
	private DatabaseTorqueIdMethodParameterAction torqueIdMethodParameterAction;

	/*
	 * For torque column inheritance
	 */
	private DatabaseTorqueColumnInheritanceAction torqueColumnInheritanceAction;

	/**
	 * Created once in the constructor and registered with the workbench window's extension
	 * tracker; the same instance is passed when unregistering in dispose, so it must not be
	 * replaced.
	 */
	private final IExtensionChangeHandler extensionChangeHandler;

	/**
	 * Create a new new actions object.
	 * 
	 * @param explorer
	 *            The database explorer
	 */
	public DatabaseNewActionGroup(DatabaseExplorer explorer) {
		super(explorer);
		// The handler is given this group and must exist before the next call registers it.
		extensionChangeHandler = new NewWizardExtensionHandler(this);
		registerExtensionHandler();
	}

	private void registerExtensionHandler() {
		// A null filter registers the handler for extension changes without restricting them to a
		// particular extension point.
		explorer.getSite().getWorkbenchWindow().getExtensionTracker()
				.registerHandler(extensionChangeHandler, null);
	}

	private void unregisterExtensionHandler() {
		explorer.getSite().getWorkbenchWindow().getExtensionTracker()
				.unregisterHandler(extensionChangeHandler);
	}

	/**
	 * Sets the action context to allow new actions to be configured.
	 * 
	 * @see com.obvelin.database.ui.view.DatabaseExplorerResourceActionGroup#setContext(org.eclipse.ui.actions.ActionContext)
	 */
	@Override
	public void setContext(ActionContext actionContext) {
		// Only the selection of this context is read later, in updateActionBars and
		// fillContextMenu.
		this.actionContext = actionContext;
	}

	/**
	 * @see com.obvelin.database.ui.view.DatabaseExplorerResourceActionGroup#initActions
	 */
	@Override
	protected void initActions() {
		// Both workbench actions are bound to the explorer's own window; the database actions
		// below are created without arguments and get their targets from setTable, setSchema and
		// the other setters in fillContextMenu.
		newProjectAction = new NewProjectAction(explorer.getSite()
				.getWorkbenchWindow());
		newExampleAction = new NewExampleAction(explorer.getSite()
				.getWorkbenchWindow());
		tableAction = new DatabaseTableAction();
		viewAction = new DatabaseViewAction();
		domainAction = new DatabaseDomainAction();
		columnAction = new DatabaseColumnAction();
		primaryIndexColumnAction = new DatabasePrimaryIndexColumnAction();
		indexColumnAction = new DatabaseIndexColumnAction();
		foreignAction = new DatabaseForeignAction();
		foreignColumnAction = new DatabaseForeignColumnAction();
		indexAction = new DatabaseIndexAction();
		torqueIdMethodParameterAction = new DatabaseTorqueIdMethodParameterAction();
		torqueColumnInheritanceAction = new DatabaseTorqueColumnInheritanceAction();
	}

	// Passes the current selection to all new actions
	@Override
	public void updateActionBars() {
		// The cast assumes the context holds a structured selection. Every action receives the
		// same selection, including actions that fillContextMenu will not add to the menu for it.
		IStructuredSelection selection = (IStructuredSelection) actionContext
				.getSelection();
		tableAction.selectionChanged(selection);
		viewAction.selectionChanged(selection);
		domainAction.selectionChanged(selection);
		columnAction.selectionChanged(selection);
		primaryIndexColumnAction.selectionChanged(selection);
		indexColumnAction.selectionChanged(selection);
		foreignAction.selectionChanged(selection);
		foreignColumnAction.selectionChanged(selection);
		indexAction.selectionChanged(selection);
		torqueIdMethodParameterAction.selectionChanged(selection);
		torqueColumnInheritanceAction.selectionChanged(selection);
	}

	// Fill the context menu with the new submenu
	@Override
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) actionContext
				.getSelection();
		// A new submenu is built on every call, so entries from an earlier selection never carry
		// over.
		MenuManager newMenu = new MenuManager(Messages2
				.getString(505), newMenuId);

		// Only the first selected element decides the entries; with several elements selected, the
		// rest are ignored.
		if (selection.getFirstElement() instanceof DatabaseSchema) {
			DatabaseSchema schema = (DatabaseSchema) selection
					.getFirstElement();
			// Creation actions are offered only for schemas whose parent is a workspace container;
			// setting the schema after adding is enough because the action reads it when run.
			if (null != schema && schema.getParent() instanceof IContainer) {
				newMenu.add(tableAction);
				newMenu.add(viewAction);
				newMenu.add(domainAction);
				tableAction.setSchema(schema);
				viewAction.setSchema(schema);
				domainAction.setSchema(schema);
			}
		} else if (selection.getFirstElement() instanceof DatabaseAggregate) {
			// For any aggregate, its owning schema must also sit in a workspace container. The
			// checks below run in order and the first matching type wins.
			DatabaseSchema schema = ((DatabaseAggregate) selection
					.getFirstElement()).getSchema();
			if (null != schema && schema.getParent() instanceof IContainer) {
				if (selection.getFirstElement() instanceof DatabaseTable) {
					DatabaseTable table = (DatabaseTable) selection
							.getFirstElement();
					// A table that is not a referenced table gets five actions, all pointed at
					// this table; the index column action is offered only from an index node.
					if (!table.isReferencedTable()) {
						newMenu.add(columnAction);
						newMenu.add(primaryIndexColumnAction);
						newMenu.add(indexAction);
						newMenu.add(foreignAction);
						newMenu.add(torqueIdMethodParameterAction);
						columnAction.setTable(table);
						primaryIndexColumnAction.setTable(table);
						foreignAction.setTable(table);
						indexAction.setTable(table);
						torqueIdMethodParameterAction.setTable(table);
					} else if (table.getParent() instanceof DatabaseForeign) {
						DatabaseForeign foreign = (DatabaseForeign) table
								.getParent();
						if (foreign.isForeignKey()
								&& table.isReferencedTableLocal()) {
							newMenu.add(foreignColumnAction);
							foreignColumnAction.setTable(table.getReference());
							foreignColumnAction.setForeign(foreign);
						}
					}
				} else if (selection.getFirstElement() instanceof DatabasePrimaryIndex) {
					DatabasePrimaryIndex primaryIndex = (DatabasePrimaryIndex) selection
							.getFirstElement();
					// The parent of a primary index is cast to a table; its columns can be added
					// only when that table is not a referenced one.
					if (!((DatabaseTable) primaryIndex.getParent())
							.isReferencedTable()) {
						newMenu.add(primaryIndexColumnAction);
						primaryIndexColumnAction
								.setTable((DatabaseTable) primaryIndex
										.getParent());
					}
				} else if (selection.getFirstElement() instanceof DatabaseIndex) {
					DatabaseIndex index = (DatabaseIndex) selection
							.getFirstElement();
					newMenu.add(indexColumnAction);
					indexColumnAction.setIndex(index);
				} else if (selection.getFirstElement() instanceof DatabaseForeign) {
					DatabaseForeign foreign = (DatabaseForeign) selection
							.getFirstElement();
					// Nodes that are not foreign keys offer no column action here.
					if (foreign.isForeignKey()) {
						newMenu.add(foreignColumnAction);
						// The columns are added to the table of the foreign key's local side.
						foreignColumnAction.setTable(foreign.getLocal());
						foreignColumnAction.setForeign(foreign);
					}
				} else if (selection.getFirstElement() instanceof DatabaseColumn) {
					DatabaseColumn column = (DatabaseColumn) selection
							.getFirstElement();
					// Only columns without a reference offer the inheritance action.
					if (null == column.getReference()) {
						newMenu.add(torqueColumnInheritanceAction);
						torqueColumnInheritanceAction.setColumn(column);
					}
				}
			}
		}
		// The separator is added only when at least one selection-specific action went in, so an
		// empty top section leaves no leading separator.
		if (newMenu.getItems() != null && newMenu.getItems().length > 0) {
			newMenu.add(new Separator());
		}

		// project menu
		newMenu.add(new ActionContributionItem(newProjectAction));
		newMenu.add(new Separator());
		// shortcuts
		addNewWizardShortcuts(newMenu);
		newMenu.add(new Separator());
		// The examples entry and its separator appear only when that wizard category is
		// registered.
		if (hasExamplesCategory()) {
			newMenu.add(new ActionContributionItem(newExampleAction));
			newMenu.add(new Separator());
		}
		// A fresh generic New action is created for the window on each fill rather than kept in a
		// field.
		newMenu.add(new ActionContributionItem(ActionFactory.NEW
				.create(explorer.getSite().getWorkbenchWindow())));
		menu.add(newMenu);
	}

	/**
	 * Return true if the new wizard category with id
	 * <code>org.eclipse.ui.Examples</code> exists.
	 * 
	 * @return boolean
	 */
	private boolean hasExamplesCategory() {
		WorkbenchPlugin workbenchPlugin = WorkbenchPlugin.getDefault();
		// The category id is looked up in the workbench's new-wizard registry; a null result means
		// the category is absent.
		IWizardCategory examples = workbenchPlugin.getNewWizardRegistry()
				.findCategory("org.eclipse.ui.Examples");
		if (examples != null) {
			return true;
		}
		return false;
	}

	/**
	 * Contributes nothing to the action bars.
	 */
	@Override
	public void fillActionBars(IActionBars actionBar) {
	}

	/**
	 * Adds new wizard shortcut actions to a menu.
	 * 
	 * @param menu
	 *            the menu to add the action to
	 * @return boolean <code>true</code> if menu items were added,
	 *         <code>false</code> if no items were added
	 */
	protected boolean addNewWizardShortcuts(IMenuManager menu) {
		boolean addedItems = false;
		// Without an active page there are no shortcut ids, so nothing is added and false is
		// returned.
		IWorkbenchPage page = explorer.getSite().getWorkbenchWindow()
				.getActivePage();
		if (page != null) {
			String[] ids = page.getNewWizardShortcuts();
			for (int i = 0; i < ids.length; i++) {
				// Ids with no registered wizard yield null and are skipped.
				IAction action = getWizardShortcutAction(ids[i]);
				if (action != null) {
					// filterItem returns true for items hidden by disabled activities; only
					// unfiltered actions are added and counted.
					if (!WorkbenchActivityHelper.filterItem(action)) {
						menu.add(new ActionContributionItem(action));
						addedItems = true;
					}
				}
			}
		}
		return addedItems;
	}

	/*
	 * Get the wizard shortcut action with the given id.
	 */
	private IAction getWizardShortcutAction(String id) {
		// The first request for an id creates the shortcut action and caches it; later menus reuse
		// the same instance. Ids with no wizard are not cached, so their registry lookup repeats
		// each time.
		IAction action = (IAction) shortcutActions.get(id);
		if (action == null) {
			IWizardDescriptor wizardDesc = WorkbenchPlugin.getDefault()
					.getNewWizardRegistry().findWizard(id);
			if (wizardDesc != null) {
				action = new NewWizardShortcutAction(explorer.getSite()
						.getWorkbenchWindow(), wizardDesc);
				shortcutActions.put(id, action);
				IConfigurationElement element = (IConfigurationElement) wizardDesc
						.getAdapter(IConfigurationElement.class);
				// Registering with REF_WEAK ties the action to the extension that declares the
				// wizard without the tracker keeping the action alive; wizards not backed by a
				// configuration element are cached but not tracked.
				if (element != null) {
					explorer.getSite()
							.getWorkbenchWindow()
							.getExtensionTracker()
							.registerObject(element.getDeclaringExtension(),
									action, IExtensionTracker.REF_WEAK);
				}
			}
		}
		return action;
	}

	@Override
	public void dispose() {
		// The base cleanup runs first; unregistering is skipped when the site no longer has a
		// window, since unregisterExtensionHandler reads the tracker from that window.
		super.dispose();
		IWorkbenchWindow window = explorer.getSite().getWorkbenchWindow();
		if (window != null) {
			unregisterExtensionHandler();
		}
	}

	/**
	 * Returns the group's live cache map itself, so entries removed or added through it change
	 * what getWizardShortcutAction finds on later menu fills.
	 */
	public static Map getShortcutActions(DatabaseNewActionGroup group) {
		return group.shortcutActions;
	}
}
