package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionProviderAction;

public abstract class WorkbenchSelectionAction extends SelectionProviderAction {

	/** The view. */
	private ModelNavigator view;

	/**
	 * Creates a new instance.
	 * 
	 * @param navigator the workspace view
	 * @param name the action name
	 */
	public WorkbenchSelectionAction(ModelNavigator navigator, String name) {
		// The superclass listens to the tree viewer's selection, so the navigator's viewer must
		// already exist here.
		super(navigator.getTreeViewer(), name);
		this.view = navigator;
	}

	/**
	 * Returns the Workspace view associated with this action.
	 * @return the Workspace view
	 */
	public ModelNavigator getView() {
		return view;
	}

	public Viewer getViewer() {
		// The viewer is fetched from the view on every call.
		return getView().getTreeViewer();
	}

	/**
	 * Returns the shell associated with this action.
	 * @return the shell
	 */
	public Shell getShell() {
		// Both this and getWorkbenchWindow require the view to have a site.
		return getView().getSite().getShell();
	}

	/**
	 * Returns the workbench associated with this action.
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		// This is the global workbench, independent of the view.
		return PlatformUI.getWorkbench();
	}

	/**
	 * Returns the workbench window associated with this action.
	 * @return the workbench window
	 */
	public IWorkbenchWindow getWorkbenchWindow() {
		return getView().getSite().getWorkbenchWindow();
	}

}
