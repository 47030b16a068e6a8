/*
 * Listens to workspace resource changes and turns them into project and model callbacks for
 * subclasses. resourceChanged accepts only a CHANGED delta for the workspace root and passes it to
 * detecteProject. detecteProject handles project addition, removal and open/close, then calls
 * detecteResources, which walks folders and projects looking for uml and diagram files. Most
 * callbacks are queued on the SWT UI thread as asyncExec tasks that receive this notifier, but
 * addProject is called directly in the notifying thread. Subclasses supply the diagram extensions,
 * the explorer parts and the callback bodies.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.reverse.RemoveProjectTask;
import com.obvelin.uml.reverse.ProjectOpenCloseTask;
import com.obvelin.uml.reverse.ModelAddedTask;
import com.obvelin.uml.reverse.ModelRemoveTask;
import com.obvelin.uml.reverse.ModelChangedTask;
import com.obvelin.uml.reverse.RefreshExplorersTask;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Sensible to all platform events.
 * 
 */
public abstract class AbstractPlatformEventNotifier implements
		IResourceChangeListener, IPartListener {

	/**
	 * Registration happens on construction, so each instance receives workspace events from then
	 * on; nothing in this class removes the listener.
	 */
	public AbstractPlatformEventNotifier() {
		super();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// getDelta returns null for event types that carry no delta, and such events are ignored
		// here.
		if (delta == null) {
			return;
		}
		// Only the workspace root delta is processed: its full path is "/" and it must carry the
		// CHANGED bit. Deeper resources are reached later by recursion from this root.
		if ((delta.getKind() & IResourceDelta.CHANGED) == IResourceDelta.CHANGED
				&& delta.getFullPath().toString().equals("/")) { //$NON-NLS-1$
			detecteProject(delta);
		}
	}

	/**
	 * Detects project changes.
	 * 
	 * @param delta
	 */
	protected void detecteProject(IResourceDelta delta) {
		IResourceDelta[] changedResources = null;

		// Each of the three passes below acts only when exactly one child of its kind is present.
		// For example, with two projects added in one event, neither is reported.
		changedResources = delta.getAffectedChildren(IResourceDelta.ADDED);
		if (changedResources.length == 1) {
			for (int i = 0; i < changedResources.length; i++) {
				IResource resource = changedResources[i].getResource();
				switch (resource.getType()) {
				case IResource.PROJECT:
					// Unlike removal and open/close, addition runs synchronously in the thread
					// delivering the resource event.
					addProject((IProject) resource);
					break;
				default:
					break;
				}
			}
		}
		changedResources = delta.getAffectedChildren(IResourceDelta.REMOVED);
		if (changedResources.length == 1) {
			for (int i = 0; i < changedResources.length; i++) {
				IResource resource = changedResources[i].getResource();
				switch (resource.getType()) {
				case IResource.PROJECT:
					// Removal is deferred to the UI thread, and RemoveProjectTask receives this
					// notifier and the resource.
					Display.getDefault().asyncExec(
							new RemoveProjectTask(this, resource));
					break;
				default:
					break;
				}
			}
		}
		changedResources = delta.getAffectedChildren(IResourceDelta.CHANGED);
		if (changedResources.length == 1) {
			for (int i = 0; i < changedResources.length; i++) {
				IResourceDelta resourceDelta = changedResources[i];
				IResource resource = resourceDelta.getResource();
				switch (resource.getType()) {
				case IResource.PROJECT:
					IProject project = (IProject) resource;
					// The OPEN flag marks a change of open state in either direction, so one task
					// serves both opening and closing.
					if ((resourceDelta.getFlags() & IResourceDelta.OPEN) == IResourceDelta.OPEN) {
						Display.getDefault().asyncExec(
								new ProjectOpenCloseTask(this, project));
					}
					break;
				default:
					break;
				}
			}
		}
		// Resource scanning runs on the same root delta after the project passes, whatever those
		// passes found.
		detecteResources(delta);
	}

	/**
	 * Detects resources changes.
	 * 
	 * @param delta
	 */
	protected void detecteResources(IResourceDelta delta) {
		// All affected children are visited whatever their kind, so files under added, removed and
		// changed folders are all reached.
		IResourceDelta[] changes = delta.getAffectedChildren();
		for (int i = 0; i < changes.length; i++) {
			IResourceDelta change = changes[i];

			IResource resource = change.getResource();
			switch (resource.getType()) {
			case IResource.FILE:
				String fileExtension = resource.getFileExtension();	
				int kind = change.getKind();
				// Each model file delta dispatches one task, testing ADDED first, then REMOVED,
				// then CHANGED.
				if ("uml".equals(fileExtension)) { //$NON-NLS-1$
					if ((kind & IResourceDelta.ADDED) == IResourceDelta.ADDED) {
						Display.getDefault().asyncExec(
								new ModelAddedTask(this, resource));
					} else if ((kind & IResourceDelta.REMOVED) == IResourceDelta.REMOVED) {
						Display.getDefault().asyncExec(
								new ModelRemoveTask(this, resource));
					} else if ((kind & IResourceDelta.CHANGED) == IResourceDelta.CHANGED) {
						Display.getDefault().asyncExec(
								new ModelChangedTask(this, resource));
					}
				} else if (fileExtension != null && Arrays.binarySearch(getDiagramExtensions(),
						fileExtension) >= 0) {
					// The diagram extension was found by binary search, so getDiagramExtensions
					// must return an ascending sorted array. Only additions and removals refresh
					// the explorers; content changes to diagram files do not.
					if ((kind & IResourceDelta.ADDED) == IResourceDelta.ADDED) {
						refreshModelExplorers();
					} else if ((kind & IResourceDelta.REMOVED) == IResourceDelta.REMOVED) {
						refreshModelExplorers();
					}

				}
				break;
			case IResource.FOLDER:
			case IResource.PROJECT:
				// Folders and projects recurse on their own delta, so any nesting depth is
				// scanned.
				detecteResources(change);
				break;
			default:
				break;
			}
		}
	}

	public abstract String[] getDiagramExtensions();

	/**
	 * Every element returned must be an AbstractModelExplorer, because refreshModelExplorerRoots
	 * casts each one.
	 */
	public abstract Collection findExplorerParts();

	/**
	 * Refreshes explorers asynchronously in the UI thread.
	 */
	public void refreshModelExplorers() {
		// Returns at once; the refresh itself runs later on the UI thread through
		// RefreshExplorersTask.
		Display.getDefault().asyncExec(new RefreshExplorersTask(this));
	}

	/**
	 * Call in UI thread to refresh explorers
	 */
	protected void refreshModelExplorerRoots() {
		Iterator iter = findExplorerParts().iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			AbstractModelExplorer explorer = (AbstractModelExplorer) element;
			explorer.refreshRoots();
		}
	}

	/**
	 * Call in UI thread to process modelChanged(IFile) event.
	 * 
	 * @param file
	 */
	public abstract void modelChanged(IFile file);

	/**
	 * Call in UI thread to process modelAdded(IFile) event.
	 * 
	 * @param file
	 */
	public abstract void modelAdded(IFile file);

	/**
	 * Call in UI thread to process modelRemove(IFile) event.
	 * 
	 * @param file
	 */
	public abstract void modelRemove(IFile file);

	/**
	 * Call in UI thread to process closeProject(IProject) event.
	 * 
	 * @param project
	 */
	public abstract void closeProject(IProject project);

	/**
	 * Call in UI thread to process openProject(IProject) event.
	 * 
	 * @param project
	 */
	public abstract void openProject(IProject project);

	/**
	 * Call in UI thread to process removeProject(IProject) event.
	 * 
	 * @param project
	 */
	public abstract void removeProject(IProject project);

	/**
	 * Call in UI thread to process addProject(IProject) event.
	 * 
	 * @param project
	 */
	public abstract void addProject(IProject project);

	public void partActivated(IWorkbenchPart part) {
		// Activating an explorer reloads its roots before refreshing the viewer, so the viewer
		// shows the current roots. Other parts are ignored.
		if (part instanceof AbstractModelExplorer) {
			AbstractModelExplorer viewer = (AbstractModelExplorer) part;
			viewer.refreshRoots();
			viewer.refreshViewer(false);
						
		}
	}

	public void partBroughtToTop(IWorkbenchPart part) {
		// nothing
	}

	public void partClosed(IWorkbenchPart part) {
		// nothing
	}

	public void partDeactivated(IWorkbenchPart part) {
		// nothing
	}

	public void partOpened(IWorkbenchPart part) {
		// nothing
	}
}
