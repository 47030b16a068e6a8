/*
 * Tree content provider for the dependency view. An Adaptor input maps to a DependencyViewModel
 * whose top items form the first level, and each Item supplies its own children. When the model is
 * empty, a background collector job fills it and reports start and stop to registered
 * RunStateListeners through DependencyJobListener. Expanding an unprocessed top-level container
 * queues it on a second job that loads its access points. The provider also builds context-menu
 * actions for each item level and owns the clipboard used by the copy action, which dispose
 * releases.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.std.external.DependencyView.Adaptor;
import com.obvelin.uml.std.external.DependencyView.Item;
import com.obvelin.uml.std.external.DependencyView.LineAction;
import com.obvelin.uml.std.external.DependencyView.OpenAction;
import com.obvelin.uml.std.external.DependencyView.OpenTypeAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Shell;

public class DependencyContentProvider extends AbstractTreeContentProvider {
	public static final Item[] EMPTY_ITEMS = new Item[0];

	private DependencyViewModel dependencyModel;

	private boolean featureEnabled;

	private DependencyCollectorJob updateJob;
	AccessPointJob treeUpdater;

	/**
	 * The last top-level container queued for access points, so repeated getChildren calls for the
	 * same item enqueue it once.
	 */
	private Item lastContainer;

	private final List stateListeners;

	Clipboard clipboard;

	CycleViewerBase treeViewer;

	public DependencyContentProvider() {
		super();
		stateListeners = new ArrayList();
		// Read once; if the feature is off, getChildren returns no children for the life of this
		// provider.
		featureEnabled = HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 26, false);
		Shell shell = UMLPlugin.getActiveShell();
		// The clipboard is bound to the active shell's display, so an active shell is needed at
		// construction.
		clipboard = new Clipboard(shell.getDisplay());
	}

	public boolean hasChildren(Object element) {
		if (element instanceof Adaptor) {
			// An Adaptor has children once the model holds anything; this relies on inputChanged
			// having set the model.
			return !dependencyModel.isEmpty();
		} else if (element instanceof Item) {
			Item item = (Item) element;
			return item.size() != 0;
		}
		return false;
	}

	/**
	 * Gets the children of the specified object.
	 * 
	 * @param parentElement
	 *            the parent object.
	 * @return the children objects.
	 */
	public Object[] getChildren(Object parentElement) {
		if (!featureEnabled) {
			return EMPTY_ITEMS;
		}
		if (parentElement instanceof Item) {
			Item item = (Item) parentElement;
			// Queues a top-level container only if it differs from the last one queued and is not
			// yet processed. The current model is handed to the updater each time because
			// inputChanged can replace it.
			if ((item.getType() == Item.TOP_LEVEL_CONTAINER) && (!item.equals(lastContainer))
					&& (!dependencyModel.isProcessed(item))) {
				lastContainer = item;
				treeUpdater.setModel(dependencyModel);
				treeUpdater.enqueue(item);
			}
			// Children are returned at once, without waiting for the queued job.
			return item.getChildren();
		} else if (parentElement instanceof Adaptor) {
			return dependencyModel.getTopItems();
		}
		return EMPTY_ITEMS;
	}

	/**
	 * Gets the parent of the specified object.
	 * 
	 * @param element
	 *            an object.
	 * @return the parent object.
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept, so any viewer lookup that walks upward from an element gets
		// null.
		return null;
	}

	/**
	 * Notifies this content provider that the given viewer's input has been switched to a different element.
	 * 
	 * @param viewer
	 *            the viewer.
	 * @param oldInput
	 *            the old input element.
	 * @param newInput
	 *            the new input element.
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The viewer is recorded before the equality check, so even an unchanged input sets
		// treeViewer, which CopyItemsAction needs.
		if (viewer instanceof CycleViewerBase) {
			treeViewer = (CycleViewerBase) viewer;
		}
		if (oldInput == newInput) {
			return;
		}
		// Both jobs are created on the first real input change and reused for later inputs, bound
		// to that first viewer.
		if (updateJob == null) {
			updateJob = new DependencyCollectorJob(viewer);
			updateJob.addJobChangeListener(new DependencyJobListener(this));
		}
		if (treeUpdater == null) {
			treeUpdater = new AccessPointJob(viewer);
		}
		// A running collector is stopped and waited for before the model is replaced.
		cancelAndJoin(updateJob);
		if (newInput == null) {
			return;
		}
		// newInput must be an Adaptor here. Collection is scheduled only when its model is empty,
		// so a model that already has content is shown straight away.
		dependencyModel = DependencyViewModel.forAdaptor((Adaptor) newInput);
		if (dependencyModel.isEmpty()) {
			updateJob.setModel(dependencyModel);
			updateJob.schedule();
		}
	}

	private static void cancelAndJoin(DependencyCollectorJob job) {
		// Only a job in the RUNNING state is stopped; its model is cleared only after join returns
		// normally.
		if (job.getState() == Job.RUNNING) {
			job.stop();
			try {
				job.join();
				job.setModel(null);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void addContextMenuActions(IMenuManager manager, Object[] selection) {
		// Menu entries are added for a single selected Item only; an empty, multiple or non-Item
		// selection adds nothing.
		if (selection.length == 0) {
			return;
		} else if (selection.length != 1) {
			return;
		} else if (!(selection[0] instanceof Item)) {
			return;
		}
		Item item = (Item) selection[0];
		if (item.getType() == Item.TOP_LEVEL_CONTAINER) {
			manager.add(new OpenTypeAction(item.source));
			manager.add(new OpenAction(item.source));
			// With one Item selected this list holds just that item, so the copy action copies it
			// with its subtree.
			List validList = new ArrayList(selection.length);
			for (int i = 0; i < selection.length; i++) {
				if (selection[i] instanceof Item) {
					validList.add(selection[i]);
				}
			}
			CopyItemsAction action = new CopyItemsAction(this, validList.toArray());
			manager.add(action);
			return;
		}
		if (item.getType() == Item.NATURE_LEVEL_CONTAINER) {
			// Nature-level items get one line action per access point; a missing supplier or
			// nature entry adds none.
			Collection accessPoints = getAccessPoints(item);
			if (accessPoints == null) {
				return;
			}
			String nature = item.getNature();
			for (Iterator i = accessPoints.iterator(); i.hasNext();) {
				IAccessPoint ap = (IAccessPoint) i.next();
				manager.add(new LineAction(nature, item.source, ap.getOffset(), ap.getLength(), ap.getLine()));
			}
			return;
		}
		if (item.getType() == Item.OFFSET_LEVEL_CONTAINER) {
			IAccessPoint ap = item.getAccessPoint();
			if (ap == null) {
				return;
			}
			manager.add(new LineAction(ap.getNature(), item.source, ap.getOffset(), ap.getLength(), ap.getLine()));
		}
	}

	/**
	 * Looks up the item's supplier, then the collection stored under the item's nature. Returns
	 * null when either is missing; a stored empty collection is returned as is.
	 */
	Collection getAccessPoints(Item item) {
		ISupplier supplier = dependencyModel.getSupplier(item);
		if (supplier == null) {
			return null;
		}
		Map accessPointMap = supplier.getAccessPointMap();
		String nature = item.getNature();
		if (!accessPointMap.containsKey(nature)) {
			return null;
		}
		return (Collection) accessPointMap.get(nature);
	}

	public void addStateListener(RunStateListener listener) {
		stateListeners.add(listener);
	}

	/**
	 * Disposes any resources.
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		if (dependencyModel != null) {
			dependencyModel.clear();
		}
		// The disposed check makes a second dispose call leave the clipboard alone.
		if (clipboard != null && !clipboard.isDisposed()) {
			clipboard.dispose();
		}
	}

	final void notifyStopped() {
		// Called from DependencyJobListener on the job's thread; listeners run in registration
		// order.
		for (Iterator iterator = stateListeners.iterator(); iterator.hasNext();) {
			RunStateListener listener = (RunStateListener) iterator.next();
			listener.stopped();
		}
	}

	final void notifyStarted() {
		for (Iterator iterator = stateListeners.iterator(); iterator.hasNext();) {
			RunStateListener listener = (RunStateListener) iterator.next();
			listener.started();
		}
	}

	/**
	 * updateJob must already exist, which means an input change has happened first.
	 */
	public void cancelUpdate() {
		cancelAndJoin(updateJob);
	}
}
