package com.obvelin.uml.database;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Passes the moved, removed and changed resources of a resource delta to the
 * base class ResourceDeltaHandler.
 */
public class DatabaseResourceDeltaVisitor extends ResourceDeltaHandler
		implements IResourceDeltaVisitor {

	public DatabaseResourceDeltaVisitor(IProgressMonitor monitor) {
		super(monitor);
	}

	/**
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) {
		// A delta without a resource is not handled, but its children are still visited.
		IResource res = delta.getResource();
		if (res != null) {
			switch (delta.getKind()) {
			case IResourceDelta.ADDED:
				// An addition counts only when it has a moved-from path; plain additions are
				// ignored here.
				IPath oldPath = delta.getMovedFromPath();
				if (oldPath != null) {
					handleMovedFrom(res, oldPath);
				}
				break;
			case IResourceDelta.REMOVED:
				// moves are handled on the added side
				IPath newPath = delta.getMovedToPath();
				// Only removals without a destination reach handleRemoved.
				if (newPath == null) {
					handleRemoved(res);
				}
				break;
			case IResourceDelta.CHANGED:
				handleChanged(res);
				break;
			}
		}
		// Always true, so the whole delta tree is walked.
		return true; // visit the children
	}

}
