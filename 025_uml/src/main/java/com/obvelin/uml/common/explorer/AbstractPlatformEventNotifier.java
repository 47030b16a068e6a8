/*
 * Turns workspace resource-change events into calls on abstract hooks for project add, remove,
 * open and close, and for added, removed or changed .uml files, and refreshes the explorer views
 * when diagram files are added or removed. resourceChanged accepts only changed deltas at the
 * workspace root; detecteProject handles the project-level children, and detecteResources then
 * walks the delta tree through projects and folders down to files. Most hooks are posted to the
 * display thread with asyncExec, while addProject runs directly on the notifying thread. As a part
 * listener, it also refreshes an explorer view when that view is activated.
 */
package com.obvelin.uml.common.explorer;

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

public abstract class AbstractPlatformEventNotifier implements IResourceChangeListener, IPartListener {
	
	public AbstractPlatformEventNotifier() {
		// Registration happens in the constructor, so each instance receives workspace events from
		// the moment it is created.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	/**
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Some event types, such as pre-close and pre-delete notifications, carry no delta and are
		// ignored here.
		if (delta == null) return;

		// Only the delta for the workspace root, with path "/" and kind CHANGED, starts the walk.
		if ((delta.getKind() & IResourceDelta.CHANGED) == IResourceDelta.CHANGED && delta.getFullPath().toString().equals("/")) {
			detecteProject(delta);
		}
	}

	/**
	 * This method detects project's add, remove and state changed
	 * @param delta
	 */
	public void detecteProject(IResourceDelta delta) {
		// project add
		IResourceDelta[] addedProjectDelta = delta.getAffectedChildren(IResourceDelta.ADDED);
		// Each of the three project blocks acts only when exactly one child delta of its kind
		// exists; for example, two projects added in a single operation cause no addProject call.
		if (addedProjectDelta.length == 1) {
			for(int i = 0; i < addedProjectDelta.length; i++) {
				IResource resource = addedProjectDelta[i].getResource();
				if (resource.getType() == IResource.PROJECT) {
					addProject((IProject)resource);
				}
			}
		}			

		// project remove
		IResourceDelta[] removedProjectDelta = delta.getAffectedChildren(IResourceDelta.REMOVED);
		if (removedProjectDelta.length == 1) {
			for(int i = 0; i < removedProjectDelta.length; i++) {
				final IResource resource = removedProjectDelta[i].getResource();
				if (resource.getType() == IResource.PROJECT) {
					// Removal is posted to the display thread, and the resource is captured as
					// final so the runnable can use it later.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							removeProject((IProject)resource);
						}
					});
				}
			}
		}			

		// project opened or closed
		IResourceDelta[] projectDelta = delta.getAffectedChildren(IResourceDelta.CHANGED);
		if (projectDelta.length == 1) {
			for(int i = 0; i < projectDelta.length; i++) {
				IResourceDelta projectChangedDelta = projectDelta[i];
				IResource resource = projectChangedDelta.getResource();
				if (resource.getType() == IResource.PROJECT) {
					final IProject project = ((IProject)resource);
					int flags = projectChangedDelta.getFlags();
					// The OPEN flag marks both opening and closing, so the runnable checks isOpen
					// when it runs to choose the hook.
					if ((flags & IResourceDelta.OPEN) == IResourceDelta.OPEN) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								if (project.isOpen())
									openProject(project);
								else
									closeProject(project);
							}
						});
					}
				}
			}
		}
		
		// The file walk runs on every root delta, whether or not any project branch above matched.
		detecteResources(delta);
	}

	public void detecteResources(IResourceDelta delta) {
		// file add and remove
		IResourceDelta[] fileDeltas = delta.getAffectedChildren();
		for(int i = 0; i < fileDeltas.length; i++) {
			final IResourceDelta fileDelta = fileDeltas[i];
			final IResource resource = fileDelta.getResource();
			// Projects and folders recurse into their children, files are checked by extension,
			// and other resource types are ignored.
			switch(resource.getType()){
			case IResource.FILE:{
				String ext = resource.getFileExtension();
				int kind = fileDelta.getKind();
				if ("uml".equals(ext)) { //$NON-NLS-1$
					// For .uml files, each kind (added, removed, changed) posts its own hook call
					// to the display thread.
					if ((kind & IResourceDelta.ADDED) == IResourceDelta.ADDED) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								modelAdded((IFile)resource);
							}
						});
					} else if ((kind & IResourceDelta.REMOVED) == IResourceDelta.REMOVED) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								modelRemove((IFile)resource);
							}
						});
					} else if ((kind & IResourceDelta.CHANGED) == IResourceDelta.CHANGED) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								modelChanged((IFile)resource);
							}
						});
					}
				} else if(ext != null && Arrays.binarySearch(getDiagramExtensions(), ext) >= 0){
					if ((kind & IResourceDelta.ADDED) == IResourceDelta.ADDED) {
						refreshModelExplorers();
					} else if ((kind & IResourceDelta.REMOVED) == IResourceDelta.REMOVED) {
						refreshModelExplorers();
					}
				}
			}
				break;
			case IResource.PROJECT:
			case IResource.FOLDER:
				detecteResources(fileDelta);
				break;
			}
		}
	}
	
	public abstract String[] getDiagramExtensions();
	
	public abstract Collection findExplorerParts();

	public void refreshModelExplorers() {
		// Posts a single pass to the display thread; refreshViewer(true) on that thread refreshes
		// each explorer immediately.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				for (Iterator it = findExplorerParts().iterator(); it.hasNext();) {
					AbstractModelExplorer explorer = (AbstractModelExplorer) it.next();
						explorer.refreshViewer(true);
				}
			}
		});
	}

	public void refreshModelExplorerRoots() {
		// Runs on the caller's thread, and each explorer's refreshRoots posts its own coalesced
		// root refresh.
		for (Iterator it = findExplorerParts().iterator(); it.hasNext();) {
			AbstractModelExplorer explorer = (AbstractModelExplorer) it.next();
			explorer.refreshRoots();
		}
	}
	
	public abstract void modelChanged(IFile resource);

	public abstract void modelAdded(IFile resource);

	public abstract void modelRemove(IFile resource);

	public abstract void closeProject(IProject project);

	public abstract void openProject(IProject project);

	public abstract void removeProject(IProject resource);

	public abstract void addProject(IProject project);

	/**
	 * (non-Javadoc) Method declared on IPartListener.
	 */
	public void partActivated(IWorkbenchPart part) {
		if (part instanceof AbstractModelExplorer) {
			AbstractModelExplorer explorer = (AbstractModelExplorer) part;
			// Part callbacks arrive on the UI thread, so refreshViewer(false) reaches
			// doRefreshViewer directly and refreshes only if a background refresh was pending.
			explorer.refreshRoots();
			explorer.refreshViewer(false);
		}
	}

	/**
	 * (non-Javadoc) Method declared on IPartListener.
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * (non-Javadoc) Method declared on IPartListener.
	 */
	public void partClosed(IWorkbenchPart part) {
	}

	/**
	 * (non-Javadoc) Method declared on IPartListener.
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * (non-Javadoc) Method declared on IPartListener.
	 */
	public void partOpened(IWorkbenchPart part) {
	}
}
