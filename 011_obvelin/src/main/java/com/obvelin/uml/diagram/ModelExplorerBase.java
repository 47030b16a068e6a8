/*
 * Shows the projects from getOpenProjectNodes as a tree, with each node making its own children,
 * and labels resources with the workbench provider and other elements with the Ecore item
 * providers. createPartControl builds the viewer, makes it the site's selection provider, attaches
 * a context menu that the subclass's action group fills, and starts listening for workspace
 * changes. getSelection and setFocus use the viewer, so they need createPartControl to have run
 * first. dispose stops the listener and disposes the action group and both label providers.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Explorer view: a tree of the open projects the subclass hands out, the model elements below
 * them, and a context menu filled by the subclass's action group for the current selection.
 */
public abstract class ModelExplorerBase extends ViewPart implements ActionContext {

	/**
	 * Null until createPartControl runs, which is why the refresh runnable checks it.
	 */
	private TreeViewer viewer;

	private ActionGroup actionGroup;

	private final LabelProvider resourceLabels = new WorkbenchLabelProvider();

	private final AdapterFactoryLabelProvider modelLabels = new AdapterFactoryLabelProvider(new EcoreItemProviderAdapterFactory());

	/**
	 * Any workspace change rebuilds the tree, in the display thread.
	 */
	private final IResourceChangeListener resourceListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			// The listener may be called outside the display thread, so the refresh is queued on
			// the display instead of run here.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// The view may close between the event and the queued run, so a disposed tree
					// is skipped.
					if (viewer != null && !viewer.getControl().isDisposed()) {
						viewer.refresh();
					}
				}
			});
		}
	};

	/**
	 * Returns the node at the given height that stands for the whole tree.
	 */
	protected abstract ExplorerNode createNode(int height);

	public abstract ActionGroup createActionGroup();

	protected abstract ProjectNode[] getOpenProjectNodes();

	public abstract AbstractUIPlugin getPlugin();

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				// The input is ignored; the roots are fetched again on every refresh.
				return getOpenProjectNodes();
			}

			/**
			 * A node whose children fail to come is shown without children, and the failure is
			 * logged.
			 */
			public Object[] getChildren(Object element) {
				try {
					return ((ExplorerNode) element).getChildren();
				} catch (RuntimeException e) {
					// String.valueOf turns a missing exception message into the text "null".
					getPlugin().getLog().log(new Status(IStatus.ERROR, getPlugin().getBundle().getSymbolicName(), 0, String.valueOf(e.getMessage()), e));
					return new Object[0];
				}
			}

			public Object getParent(Object element) {
				return ((ExplorerNode) element).getParent();
			}

			public boolean hasChildren(Object element) {
				// Builds the children to count them, so a node makes its children as soon as the
				// viewer asks whether it can expand, and a failure just hides the expand arrow.
				return getChildren(element).length > 0;
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}

			public void dispose() {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				Object shown = ((ExplorerNode) element).getElement();
				return shown instanceof IResource ? resourceLabels.getText(shown) : modelLabels.getText(shown);
			}

			public Image getImage(Object element) {
				Object shown = ((ExplorerNode) element).getElement();
				return shown instanceof IResource ? resourceLabels.getImage(shown) : modelLabels.getImage(shown);
			}
		});
		// Only getElements receives this input, and it ignores it.
		viewer.setInput(createNode(0));
		getSite().setSelectionProvider(viewer);

		actionGroup = createActionGroup();
		MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each show, so the action group refills it for the current
		// selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				actionGroup.fillContextMenu(menu);
			}
		});
		viewer.getTree().setMenu(menuManager.createContextMenu(viewer.getTree()));
		// Registering lets other plug-ins add entries to this menu.
		getSite().registerContextMenu(menuManager, viewer);
		// POST_CHANGE events come after a workspace change has been applied.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
	}

	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		// Null if the view is disposed before createPartControl has run.
		if (actionGroup != null) {
			actionGroup.dispose();
		}
		resourceLabels.dispose();
		modelLabels.dispose();
		super.dispose();
	}
}
