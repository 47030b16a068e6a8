/*
 * Feeds a file tree dialog whose top level holds two named roots: the install's plugins folder and
 * the workspace folder. Each listing registers the listed children in PathCache, with a platform
 * URL path built from the parent's cached entry. The tree therefore has to be expanded from the
 * top down for the paths to be built.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.io.File;
import java.io.FilenameFilter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileContentProvider implements ITreeContentProvider {
	/**
	 * Fixed once, when the provider is constructed, from the platform install location.
	 */
	private File installFolder = new File(Platform.getInstallLocation()
			.getURL().getPath()
			+ "/plugins");

	private File workspaceFolder = new File(Platform.getLocation()
			.toOSString());

	private String[] roots;

	private FilenameFilter fileFilter = new ExtensionFileFilter(this);

	public FileContentProvider(String[] roots) {
		this.roots = roots;
	}

	public Object[] getChildren(Object element) {
		// The rootNames array itself is the tree input. Listing it registers the two URL prefixes
		// that every later path builds on.
		if (element.equals(FileTreeSelectionDialog.rootNames)) {
			PathCache.registerRoots();
			return FileTreeSelectionDialog.rootNames;
		}
		if (element.equals(FileTreeSelectionDialog.rootNames[0])) {
			File[] children = installFolder.listFiles(fileFilter);
			// listFiles returns null when the folder is missing or cannot be read.
			if (children == null) {
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}
			PathCache.registerChildren(element, children);
			return children;
		}
		if (element.equals(FileTreeSelectionDialog.rootNames[1])) {
			File[] children = workspaceFolder.listFiles(fileFilter);
			PathCache.registerChildren(element, children);
			return children;
		}

		// Plain files, and folders that cannot be read, give null from listFiles and fall through
		// to the empty array.
		if (element instanceof File) {
			File[] children = ((File) element).listFiles(fileFilter);
			if (children != null) {
				PathCache.registerChildren(element, children);
				return children;
			}
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		// Files that sit directly in the plugins or workspace folder map back to the matching root
		// name, and root names map back to the input array, so the viewer can rebuild the path to
		// any file.
		if (element instanceof File) {
			File parent = ((File) element).getParentFile();
			if (parent == null) {
				return null;
			}
			String parentPath = parent.toString();
			if (parentPath.equals(installFolder.getPath())) {
				return FileTreeSelectionDialog.rootNames[0];
			}
			if (parentPath.equals(workspaceFolder.getPath())) {
				return FileTreeSelectionDialog.rootNames[1];
			}
			return parent;
		}
		if (element.equals(FileTreeSelectionDialog.rootNames[0]) || element.equals(FileTreeSelectionDialog.rootNames[1])) {
			return FileTreeSelectionDialog.rootNames;
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Answers by listing the folder, so every call reads the disk and registers the children
		// in PathCache again.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	public void dispose() {

	}

	public Object[] getElements(Object element) {
		return getChildren(element);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	public static String[] getRoots(FileContentProvider provider) {
		return provider.roots;
	}

}
