package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Base for explorer actions whose enablement follows the selection of the explorer's tree viewer,
 * which is passed to super as the selection provider.
 */
public abstract class DatabaseExplorerResourceAction extends SelectionProviderAction {

	/** the current database explorer */
	private DatabaseExplorer explorer;

	/**
	 * <p>
	 * Creates a <code>DatabaseExplorerResourceAction</code> on the given <code>DatabaseExplorer</code>.
	 * </p>
	 * 
	 * @param explorer
	 *            the current database explorer
	 * @param title
	 *            the menu name
	 */
	public DatabaseExplorerResourceAction(DatabaseExplorer explorer, String title) {
		super(explorer.getTreeViewer(), title);
		this.explorer = explorer;
	}

	/**
	 * Answer the explorer from the viewer.
	 * 
	 * @return the current explorer.
	 */
	public DatabaseExplorer getExplorer() {
		return explorer;
	}

	/**
	 * Answer the viewer.
	 * 
	 * @return the treeViewer object.
	 */
	public Viewer getViewer() {
		// Looked up through the explorer on each call rather than kept in a field.
		return getExplorer().getTreeViewer();
	}

	/**
	 * Answer the shell from the site.
	 * 
	 * @return the shell
	 */
	protected Shell getShell() {
		// Shell and workbench window come from the explorer's site, so dialogs opened by
		// subclasses are parented to this view's window.
		return getExplorer().getSite().getShell();
	}

	/**
	 * Answer the workbench.
	 * 
	 * @return the current workbench
	 */
	protected IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	/**
	 * Answer the workbench window from the site.
	 * 
	 * @return the workbench window.
	 */
	protected IWorkbenchWindow getWorkbenchWindow() {
		return getExplorer().getSite().getWorkbenchWindow();
	}
}
