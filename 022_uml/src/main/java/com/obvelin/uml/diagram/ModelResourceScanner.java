/*
 * Collects file resources beneath a set of containers and reports each one whose extension maps to
 * an ElementCode accepted by the requested kind. collectMembers first gathers every leaf resource
 * recursively into one shared list. scanResources then filters that list through matchesFileKind
 * and passes each match's name, full path and extension to the handler.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper for uml resources scanning.
 */
public class ModelResourceScanner {

	/**
	 * Scan resources of given {@code ContainerScope} and collect information
	 * with {@code handler}
	 * 
	 * @param fileKind
	 *            the kind of uml resources to scan. If -1 all types of
	 *            uml resources are retrieved.
	 * @param scope
	 *            the containers to scan
	 * @param handler
	 *            the collector (not null)
	 */
	public void scanResources(int fileKind, ContainerScope scope,
			TripleStringHandler handler, IProgressMonitor monitor) {
		Collection resources = new ArrayList();
		IContainer[] topLevels = scope.getContainers();
		// The top-level containers themselves are never reported; only the non-container resources
		// found beneath them are.
		for (int k = 0; k < topLevels.length; k++) {
			IResource members = topLevels[k];
			collectMembers(members, resources);
		}

		for (Iterator iter = resources.iterator(); iter.hasNext();) {
			IResource candidate = (IResource) iter.next();
			String extension = candidate.getFileExtension();
			String type = candidate.getName();
			String projectName = null;
			IProject project = candidate.getProject();
			if (project != null) {
				projectName = project.getName();
			}
			IPath fullPath = candidate.getFullPath();
			String path = null;
			if (fullPath != null) {
				path = fullPath.toString();
			}
			// Resources without an extension, or with an extension ElementCode does not know, are
			// skipped silently.
			if (matchesFileKind(fileKind, extension)) {
				handler.accept(type, path, extension);
			}
		}
	}

	private boolean matchesFileKind(int fileKind, String extension) {
		if (extension == null) {
			return false;
		}

		ElementCode code = ElementCode.find(extension);
		if (code == null) {
			return false;
		}

		int fileType = code.getCode();

		// With -1 every known code matches; with 0 directed codes match and with 13 undirected
		// ones, in both cases along with a code equal to the kind. Any other kind must equal the
		// code, e.g. kind 5 accepts only extensions whose code is 5.
		if (fileKind == -1 || (fileKind == 0 && code.isDirected())
				|| (fileKind == 13 && code.isUndirected())) {
			return true;
		}

		return fileType == fileKind;
	}

	private Collection collectMembers(IResource current, Collection appender) {
		// A null result marks a leaf so the caller adds it; containers are recursed into and never
		// added themselves.
		if (!(current instanceof IContainer)) {
			// leaf
			return null;
		}
		// A CoreException from members() leaves that container's subtree out, while resources
		// gathered so far stay in the shared list.
		try {
			IContainer container = (IContainer) current;
			IResource[] members = container.members();
			for (int k = 0; k < members.length; k++) {
				IResource iResource = members[k];
				Collection candidate = collectMembers(iResource, appender);
				if (candidate == null) {
					appender.add(iResource);
				}
			}
			return appender;
		} catch (CoreException ex) {
			// no members
			return appender;
		}
	}
}
