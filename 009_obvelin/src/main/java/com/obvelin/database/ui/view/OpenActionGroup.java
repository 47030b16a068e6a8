/*
 * Adds open commands to the database explorer's context menu and opens an item when the selection
 * changes. fillContextMenu scans the selection for database items that count as openable. When it
 * finds one, or when the selection holds only files, it adds the shared OpenFileAction and, for a
 * single element, an Open With submenu. A single open container also gets an Open in New Window
 * entry. The OpenFileAction is created once in initActions and is pointed at each new selection
 * before it is shown or run.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseFolder;
import com.obvelin.database.external.model.DatabaseTemplate;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.external.model.PluginDTD;
import com.obvelin.database.external.model.PluginTemplate;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.OpenFileAction;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.OpenInNewWindowAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

public class OpenActionGroup extends DatabaseExplorerResourceActionGroup {

	private OpenFileAction openWithMenuAction;
	/**
	 * Identifier of the Open With submenu, built from the plugin id.
	 */
	public static final String openWithSubMenuId = DatabasePlugin.DATABASE_PLUGIN_ID
			+ ".OpenWithSubMenu";

	public OpenActionGroup(DatabaseExplorer part) {
		super(part);
	}

	@Override
	public void initActions() {
		this.openWithMenuAction = new OpenFileAction(getExplorer().getSite()
				.getPage());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		// Both flags are false for an empty selection, so only the database-item scan can turn the
		// open entries on then.
		boolean onlyResources = !selection.isEmpty()
				&& ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
		boolean onlyFiles = !selection.isEmpty()
				&& ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE);
		boolean hasDbObject = false;
		// hasDbObject is set by any Database that is neither an EclipseDatabase nor a PluginDTD,
		// with extra rules for templates and folders below.
		Iterator iter = selection.iterator();

		while (iter.hasNext()) {
			Object item = iter.next();
			if (((item instanceof Database))
					&& (!(item instanceof EclipseDatabase))
					&& (!(item instanceof PluginDTD))) {
				// A template counts only when it is not a directory; PluginTemplate and
				// DatabaseFolder items never count.
				if ((item instanceof DatabaseTemplate)) {
					DatabaseTemplate template = (DatabaseTemplate) item;
					if (!template.isDirectory()) {
						hasDbObject = true;
					}
				} else {
					if (((item instanceof PluginTemplate))
							|| ((item instanceof DatabaseFolder))) {
						continue;
					}
					hasDbObject = true;
				}
			}
		}
		if ((hasDbObject) || (onlyFiles)) {
			// The action is pointed at the selection before it is added, so its enabled state
			// matches what the menu shows.
			this.openWithMenuAction.selectionChanged(selection);
			menu.add(this.openWithMenuAction);

			addOpenWithMenu(menu, selection);
		}
		if (onlyResources) {
			addOpenInNewWindow(menu, selection);
		}
	}

	/**
	 * Repeats the scan's exclusions for a single element: it must be a file or an openable
	 * database item, otherwise no submenu is added.
	 */
	private void addOpenWithMenu(IMenuManager menu,
			IStructuredSelection selection) {
		if (selection.size() != 1) {
			return;
		}
		Object element = selection.getFirstElement();

		if ((!(element instanceof IFile)) && (!(element instanceof Database))) {
			return;
		}

		if (((element instanceof Database))
				&& (((element instanceof EclipseDatabase)) || ((element instanceof PluginDTD)))) {
			return;
		}

		if (((element instanceof DatabaseTemplate))
				&& (((DatabaseTemplate) element).isDirectory())) {
			return;
		}

		if (((element instanceof PluginTemplate))
				|| ((element instanceof DatabaseFolder))) {
			return;
		}

		IMenuManager submenu = new MenuManager(Messages2.getString(386),
				openWithSubMenuId);

		// The element's type picks which OpenWithMenu constructor is used: workspace file or
		// database item.
		if ((element instanceof IFile)) {
			submenu.add(new OpenWithMenu(getExplorer().getSite()
					.getPage(), (IFile) element));
		} else if ((element instanceof Database)) {
			submenu.add(new OpenWithMenu(getExplorer().getSite()
					.getPage(), (Database) element));
		}

		menu.add(submenu);
	}

	/**
	 * Only one container qualifies, and a closed project is skipped; files and database items
	 * never reach the add.
	 */
	private void addOpenInNewWindow(IMenuManager menu,
			IStructuredSelection selection) {
		if (selection.size() != 1) {
			return;
		}
		Object element = selection.getFirstElement();
		if (!(element instanceof IContainer)) {
			return;
		}
		if (((element instanceof IProject)) && (!((IProject) element).isOpen())) {
			return;
		}
		menu.add(new OpenInNewWindowAction(this.explorer.getSite()
				.getWorkbenchWindow(), (IContainer) element));
	}

	@Override
	public void handleSelectionChanged(IStructuredSelection selection) {
		Object object = selection.getFirstElement();
		// By Java precedence this reads as IFile, or a Database that is neither EclipseDatabase
		// nor PluginDTD; only the first element is tested, but the whole selection is handed to
		// the action, which is then run at once.
		if (((object instanceof IFile))
				|| ((object instanceof Database))
				&& (!(object instanceof EclipseDatabase))
				&& (!(object instanceof PluginDTD))) {
			this.openWithMenuAction.selectionChanged(selection);
			this.openWithMenuAction.run();
		}
	}
}
