/*
 * Keeps a workspace-backed tree viewer in step with resource changes and supplies its tree, where
 * connection files appear as their connection objects and bookmarked database files are hidden.
 * inputChanged records the viewer and registers the provider as a POST_CHANGE listener on the
 * workspace behind the input, and dispose removes it. Each resource event is walked by
 * collectUpdates, which turns it into refresh, update or add/remove runnables; handleDelta runs
 * these on the display thread. The inChangeEvent flag is set only for PRE_CLOSE events and makes
 * collectUpdates take added and removed resources without move, bookmark or handler processing.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.DatabaseContentProvider;
import com.obvelin.uml.database.ObservableModel;
import com.obvelin.uml.database.ResourceDeltaHandler;
import com.obvelin.uml.database.RefreshExplorerRunnable;
import com.obvelin.uml.database.ViewerUpdateRunnable;
import com.obvelin.uml.database.RefreshItemRunnable;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.UpdateItemRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;

/**
 * Model objects (ObservableModel, DatabaseObject) answer their own children and parents, and every
 * other element falls through to the workbench adapters of the base class.
 */
public class DatabaseExplorerContentProvider extends
		BaseWorkbenchContentProvider implements IResourceChangeListener {
	/**
	 * The viewer.
	 */
	private Viewer viewer;
	/**
	 * Whether a pre-close event is being processed.
	 */
	private boolean inChangeEvent = false;

	/**
	 * Removes the resource change listener from the workspace of the current
	 * input.
	 */
	public void dispose() {
		// A null viewer means inputChanged never ran, so no listener can have been registered.
		if (viewer != null) {
			IWorkspace workspace = null;
			Object input = viewer.getInput();
			// Resolves the workspace with the same three cases as inputChanged, so the listener is
			// removed from the workspace it was added to; the provider singleton stands for the
			// global workspace.
			if (input instanceof IWorkspace)
				workspace = (IWorkspace) input;
			else if (input instanceof DatabaseContentProvider)
				workspace = ResourcesPlugin.getWorkspace();
			else if (input instanceof IContainer)
				workspace = ((IContainer) input).getWorkspace();
			if (workspace != null) {
				workspace.removeResourceChangeListener(this);
			}
		}
		super.dispose();
	}

	/**
	 * Moves the resource change listener to the workspace of the new input.
	 */
	public void inputChanged(Viewer forViewer, Object oldInput, Object newInput) {
		super.inputChanged(forViewer, oldInput, newInput);
		// The viewer is stored before any event can arrive because handleDelta and collectUpdates
		// read its control.
		this.viewer = forViewer;

		IWorkspace oldWorkspace = null;
		IWorkspace newWorkspace = null;

		if (oldInput instanceof IWorkspace)
			oldWorkspace = (IWorkspace) oldInput;
		else if (oldInput instanceof DatabaseContentProvider)
			oldWorkspace = ResourcesPlugin.getWorkspace();
		else if (oldInput instanceof IContainer)
			oldWorkspace = ((IContainer) oldInput).getWorkspace();

		if (newInput instanceof IWorkspace)
			newWorkspace = (IWorkspace) newInput;
		else if (newInput instanceof DatabaseContentProvider)
			newWorkspace = ResourcesPlugin.getWorkspace();
		else if (newInput instanceof IContainer)
			newWorkspace = ((IContainer) newInput).getWorkspace();

		// Only update the listener if there has been a change
		if (oldWorkspace != newWorkspace) {
			// Identity comparison: switching from an IWorkspace input to the provider singleton of
			// the same workspace gives equal references, so the listener is neither removed nor
			// added twice.
			if (oldWorkspace != null)
				oldWorkspace.removeResourceChangeListener(this);
			if (newWorkspace != null)
				newWorkspace.addResourceChangeListener(this,
						IResourceChangeEvent.POST_CHANGE);
		}
	}

	/**
	 * The workbench has changed. Process the delta and issue updates to the
	 * viewer.
	 */
	public final void resourceChanged(IResourceChangeEvent event) {
		// The flag lives only for the duration of this one delta walk and is cleared right after,
		// so later events see false.
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE)
			this.inChangeEvent = true;

		handleDelta(event.getDelta(), event.getType());
		this.inChangeEvent = false;
	}

	/**
	 * Handle the event delta.
	 * 
	 * @param root
	 * @param type
	 */
	protected void handleDelta(IResourceDelta root, int type) {
		// Updates are dropped once the control is gone, since the runnables act on the viewer.
		Control ctrl = viewer.getControl();
		if (ctrl == null || ctrl.isDisposed()) {
			return;
		}
		Collection runnables = new ArrayList();
		collectUpdates(root, runnables, type);
		if (runnables.isEmpty()) {
			return;
		}
		// On the display thread the tasks run inline; from any other thread syncExec blocks the
		// notifying thread until the viewer has been updated.
		if (ctrl.getDisplay().getThread() == Thread.currentThread()) {
			runAll(runnables);
		} else {
			// Run the updates in the UI thread.
			ctrl.getDisplay().syncExec(new RefreshExplorerRunnable(this, runnables));
		}
	}

	/**
	 * Run all.
	 * 
	 * @param runnables
	 */
	private void runAll(Collection runnables) {
		Runnable r;
		// Runs tasks in insertion order; collectUpdates adds a node's own refresh/update tasks
		// before its children's tasks, and its add/remove task last.
		for (Iterator i = runnables.iterator(); i.hasNext();) {
			r = (Runnable) i.next();
			r.run();
		}
	}

	/**
	 * Collect updates.
	 * 
	 * @param delta
	 * @param runnables
	 * @param type
	 */
	private void collectUpdates(final IResourceDelta delta,
			Collection runnables, int type) {
		Control ctrl = viewer.getControl();
		if (ctrl == null || ctrl.isDisposed()) {
			return;
		}
		IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
		Object parent = null;
		// The workspace root is mapped to the provider singleton, matching getParent for projects,
		// so top-level changes are addressed to the viewer's root element.
		if (delta.getResource().equals(wroot)) {
			parent = DatabaseContentProvider.getInstance();
		} else {
			parent = delta.getResource();
		}

		IResourceDelta[] affectedChildren = delta
				.getAffectedChildren(IResourceDelta.CHANGED);

		int i;
		for (i = 0; i < affectedChildren.length; i++) {
			// A child that switched kind (file to folder or back) makes the parent dirty; one
			// refresh replaces every finer update and the walk stops here.
			if ((affectedChildren[i].getFlags() & IResourceDelta.TYPE) != 0) {
				runnables.add(createRefreshTask(parent));
				// This parent is dirty, refresh everything and be done
				return;
			}
		}
		int kind = delta.getFlags();
		// OPEN marks a project being opened or closed; a non-resource parent or an inaccessible
		// one is fully refreshed, while an accessible one gets a label update and the walk goes
		// on.
		if ((kind & IResourceDelta.OPEN) != 0) {
			if (!(parent instanceof IResource)
					|| !((IResource) parent).isAccessible()) {
				runnables.add(createRefreshTask(parent));
				// This parent is dirty, refresh everything and be done
				return;
			}
			runnables.add(createUpdateTask(parent));
		}
		if ((kind & (IResourceDelta.DESCRIPTION | IResourceDelta.SYNC
				| IResourceDelta.TYPE)) != 0) {
			runnables.add(createUpdateTask(parent));
		}

		// A replaced resource is refreshed whole, so neither its children nor its additions and
		// removals are examined.
		if ((kind & IResourceDelta.REPLACED) != 0) {
			runnables.add(createRefreshTask(parent));
			return;
		}

		// Changed children are handled before this node's own additions and removals, so their
		// tasks run first.
		for (i = 0; i < affectedChildren.length; i++) {
			collectUpdates(affectedChildren[i], runnables, type);
		}

		// Handle changes to the children
		IResourceDelta[] added = delta.getAffectedChildren(IResourceDelta.ADDED);
		IResourceDelta[] removed = delta.getAffectedChildren(IResourceDelta.REMOVED);
		IResourceDelta[] changed = delta.getAffectedChildren(IResourceDelta.CHANGED);
		Object[] addedChildren = null, removedChildren = null;
		// With nothing added or removed no viewer update is queued, and changed children are not
		// passed to the handler either.
		if (added.length == 0 && removed.length == 0) {
			return;
		}
		// The handler collects move, removal and change notices that travel with the
		// ViewerUpdateRunnable queued at the end.
		ResourceDeltaHandler handler = new ResourceDeltaHandler();
		int copy = 0;
		int move = 0;
		if (added.length > 0) {
			List add = new ArrayList();
			for (i = 0; i < added.length; i++) {
				IResource res = added[i].getResource();
				if (inChangeEvent) {
					add.add(res);
				} else if ((added[i].getFlags() & IResourceDelta.MOVED_FROM) != 0) {
					if (res instanceof IContainer) {
						add.add(res);
						copy++;
					} else {
						if (!handler.handleMovedFrom(res, added[i].getMovedFromPath())) {
							add.add(res);
							copy++;
						}
					}
				} else {
					// New connection files are shown as their DatabaseConnection when one is
					// found, as in getChildren; other new files are shown only if no bookmark
					// exists for their path.
					if (res.getFullPath().lastSegment().endsWith(
							"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
							|| res.getFullPath().lastSegment().endsWith(
									"." + DatabaseConnection.FILE_EXTENSION)) {
						DatabaseConnection connection = SqlConnectionVerifier
								.findConnection(res);
						if (connection != null) {
							add.add(connection);
						} else {
							add.add(res);
						}
					} else {
						if (DatabaseBookmarks.getInstance().getBookmark(res.getFullPath()) == null)
							add.add(res);
					}
				}
			}
			addedChildren = add.toArray();
		} else {
			addedChildren = new Object[0];
		}

		if (removed.length > 0) {
			List del = new ArrayList();
			for (i = 0; i < removed.length; i++) {
				IResource res = removed[i].getResource();
				if (inChangeEvent) {
					del.add(res);
					// During pre-close a removed connection file takes its connection object out
					// of the tree as well as the file.
					if (res.getLocation().toOSString().endsWith(
							"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
							|| res.getLocation().toOSString().endsWith(
									"." + DatabaseConnection.FILE_EXTENSION)) {
						DatabaseConnection connection = SqlConnectionVerifier
								.findConnection(res);
						if (connection != null) {
							del.add(connection);
						}
					}
				} else {
					if ((removed[i].getFlags() & IResourceDelta.MOVED_TO) != 0) {
						move++;
					}
					// No moved-to path means a real deletion: files are reported to the handler,
					// containers are only removed from the viewer; moved-away resources are
					// removed unless bookmarked.
					if (removed[i].getMovedToPath() == null) {
						if (!(res instanceof IContainer)) {
							handler.handleRemoved(res);
						}
						del.add(res);
					} else {
						if (DatabaseBookmarks.getInstance().getBookmark(res.getFullPath()) == null)
							del.add(res);
					}
				}
			}
			removedChildren = del.toArray();
		} else {
			removedChildren = new Object[0];
		}

		if (changed.length > 0) {
			for (i = 0; i < changed.length; i++) {
				IResource res = changed[i].getResource();
				// Changes are reported to the handler only outside a pre-close event.
				if (!inChangeEvent) {
					handler.handleChanged(res);
				}
			}
		}

		// Single is true only when both counters are positive, e.g. copy=1, move=1 gives true,
		// while copy=2, move=0 gives false.
		boolean single = copy > 0 && move > 0;
		runnables.add(new ViewerUpdateRunnable(this, type, handler, single,
				addedChildren, parent, removedChildren));
	}

	/**
	 * Create refresh task.
	 * 
	 * @param parent
	 * @return {@link Runnable}
	 */
	private Runnable createRefreshTask(Object parent) {
		// Wraps the parent in a RefreshItemRunnable bound to this provider; runAll executes it
		// later.
		return new RefreshItemRunnable(this, parent);
	}

	/**
	 * Create an update task.
	 * 
	 * @param parent
	 * @return {@link Runnable}
	 */
	private Runnable createUpdateTask(Object parent) {
		// Wraps the parent in an UpdateItemRunnable bound to this provider; it runs with the other
		// collected tasks.
		return new UpdateItemRunnable(this, parent);
	}

	/**
	 * Returns the child elements of the given parent element. Connection files
	 * are replaced by their connections and bookmarked files are left out.
	 * 
	 * @param element
	 *            the element
	 * @return an array of child elements
	 */
	public Object[] getChildren(Object element) {
		// Model objects bypass the file filtering below and answer their own children.
		if (element instanceof ObservableModel) {
			return ((ObservableModel) element).getChildren();
		}
		if (element instanceof DatabaseObject) {
			Collection children = ((DatabaseObject) element).getChildren();
			return children.toArray();
		}
		// Null or empty results from the workbench adapters are returned unchanged.
		Object[] children = super.getChildren(element);
		if (children == null || children.length == 0) {
			return children;
		}
		DatabaseBookmarks bookmarksView = DatabaseBookmarks.getInstance();
		ArrayList nodes = new ArrayList();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof IResource) {
				IResource resource = (IResource) children[i];
				// Suffixes are matched on the file-system location: connection files become their
				// connection when one is found, schema, data, DTD, SQL and diagram files are
				// hidden when bookmarked, and any other resource passes through.
				if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
						|| resource.getLocation().toOSString().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION)) {
					DatabaseConnection connection = SqlConnectionVerifier
							.findConnection(resource);
					if (connection == null) {
						nodes.add(resource);
					} else {
						nodes.add(connection);
					}
				} else if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
						|| resource.getLocation().toOSString().endsWith(
								"." + DatabaseSchema.FILE_EXTENSION)) {
					if (bookmarksView.getBookmark(resource.getFullPath()) == null)
						nodes.add(resource);
				} else if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseData.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
						|| resource.getLocation().toOSString().endsWith(
								"." + DatabaseData.FILE_EXTENSION)) {
					if (bookmarksView.getBookmark(resource.getFullPath()) == null)
						nodes.add(resource);
				} else if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseDTD.FILE_EXTENSION)) {
					if (bookmarksView.getBookmark(resource.getFullPath()) == null)
						nodes.add(resource);
				} else if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseSQL.FILE_EXTENSION)) {
					if (bookmarksView.getBookmark(resource.getFullPath()) == null)
						nodes.add(resource);
				} else if (resource.getLocation().toOSString().endsWith(
						"." + DatabaseDiagram.FILE_EXTENSION)) {
					if (bookmarksView.getBookmark(resource.getFullPath()) == null)
						nodes.add(resource);
				} else {
					nodes.add(resource);
				}
			} else {
				// Children that are not resources are kept as they are.
				nodes.add(children[i]);
			}
		}
		return nodes.toArray();
	}

	/**
	 * Returns the parent for the given element.
	 * 
	 * @param element
	 *            the element
	 * @return the parent element, or <code>null</code> if it has none or if the
	 *         parent cannot be computed
	 */
	public Object getParent(Object element) {
		if (element instanceof ObservableModel) {
			return ((ObservableModel) element).getParent();
		}
		if (element instanceof DatabaseObject) {
			return ((DatabaseObject) element).getParent();
		}
		// Projects hang under the provider singleton, the same parent collectUpdates uses for
		// root-level changes.
		if (element instanceof IProject) {
			return DatabaseContentProvider.getInstance();
		}
		// all other objects are resources
		return super.getParent(element);
	}

	public boolean hasChildren(Object element) {
		// Builds the whole filtered child list, including connection lookups and bookmark checks,
		// just to test whether it is non-empty.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		// The input's filtered children are the top-level elements.
		return getChildren(inputElement);
	}

	/**
	 * Gives static access to the private viewer field of the given provider.
	 */
	public static Viewer getViewer(DatabaseExplorerContentProvider instance) {
		return instance.viewer;
	}

	/**
	 * Runs the given tasks on the calling thread in iteration order; handleDelta only calls runAll
	 * directly on the display thread.
	 */
	public static void runCollected(DatabaseExplorerContentProvider instance,
			Collection collection) {
		instance.runAll(collection);
	}
}
