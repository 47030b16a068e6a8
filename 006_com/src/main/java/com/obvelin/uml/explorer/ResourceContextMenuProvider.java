/*
 * Builds the context menu and handles opening for resource selections in the navigator.
 * initActions creates one OpenFileAction, which fillContextMenu and onSelectionChanged both reuse,
 * so it must run before either. The menu offers open and Open With when only files are selected,
 * and it always ends with the additions group. onSelectionChanged opens directly when the first
 * element is, or adapts to, a file.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenInNewWindowAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

/**
 * Implementation of a context menu provider for the resource view.
 */
public class ResourceContextMenuProvider extends ModelActionGroup {

    private OpenFileAction openFileAction;
    /**
     * ID given to the Open With submenu manager.
     */
    public final static String OPEN_WITH_MENU_ID = "org.eclipse.ui.OpenWithSubMenu";

    public ResourceContextMenuProvider(ModelNavigator navigator) {
	super(navigator);
    }

    @Override
    public void initActions() {
	openFileAction = new OpenFileAction(view.getSite().getPage());
    }

    @Override
    public void fillContextMenu(IMenuManager menu) {
	IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

	boolean anythingSelected = !selection.isEmpty();

	boolean onlyResourcesSelected = anythingSelected
		&& ResourceSelections.allOfType(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
	// An empty selection never counts as files only, so its menu holds just the additions
	// separator.
	boolean onlyFilesSelected = anythingSelected && ResourceSelections.allOfType(selection, IResource.FILE);

	if (onlyFilesSelected) {
	    // The shared action is given the current selection before it is added, so it acts on what
	    // is selected now.
	    openFileAction.selectionChanged(selection);
	    menu.add(openFileAction);
	    addOpenWithMenu(menu, selection);
	}
	// The menu is registered with the view site, so contributed actions go to this group.
	menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
    }

    private void addOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {

	// Only display in the popup menu
	// if a single file is selected.
	if (selection.size() != 1) {
	    return;
	}

	Object element = selection.getFirstElement();
	if (element instanceof IAdaptable) {
	    // Elements that are not resources may adapt to one; non-adaptable elements are checked as
	    // they are.
	    element = ((IAdaptable) element).getAdapter(IResource.class);
	}
	// A null adapter result, or a folder or project, ends here with no submenu.
	if (!(element instanceof IFile)) {
	    return;
	}

	// Create menu.
	IMenuManager submenu = new MenuManager(ResourceNavigatorMessages.ResourceNavigator_openWith,
		OPEN_WITH_MENU_ID);
	// OpenWithMenu fills the submenu with the editors available for this one file.
	submenu.add(new OpenWithMenu(view.getSite().getPage(), (IFile) element));

	// Add the submenu.
	menu.add(submenu);
    }

    @SuppressWarnings("unused")
    private void addOpenInNewWindow(IMenuManager menu, IStructuredSelection selection) {
	if (selection.size() != 1) {
	    return;
	}

	Object element = selection.getFirstElement();
	if (element instanceof IAdaptable) {
	    element = ((IAdaptable) element).getAdapter(IResource.class);
	}
	if (!(element instanceof IContainer)) {
	    return;
	}

	if (element instanceof IProject && !((IProject) element).isOpen()) {
	    return;
	}

	menu.add(new OpenInNewWindowAction(view.getSite().getWorkbenchWindow(), (IContainer) element));
    }

    /**
     * Opens the first selected element if it is a file.
     */
    @Override
    public void onSelectionChanged(IStructuredSelection selection) {
	// Only the first element decides whether to open, but the action receives the whole selection.
	Object element = selection.getFirstElement();

	if (element instanceof IAdaptable) {
	    element = ((IAdaptable) element).getAdapter(IResource.class);
	}
	if (element instanceof IFile) {
	    openFileAction.selectionChanged(selection);
	    openFileAction.run();
	}
    }

}
