/*
 * Tree content for the file chooser. The input is the rootLabels array, whose children are the two
 * root labels: the first lists the install location's plugins folder, the second the workspace
 * location, and deeper levels list directories through ExtensionFilter. Each listing records its
 * children's platform paths in PathCache, so a selection can later be mapped back to a platform
 * path.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.io.File;
import java.io.FilenameFilter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileContentProvider implements ITreeContentProvider {

	public FileContentProvider(String[] extensions) {
		super();
		this.extensions = extensions;
	}

	String[] extensions;

	private File pluginsFolder = new File(Platform.getInstallLocation().getURL()
			.getPath()
			+ "/plugins");
	private File workspaceFolder = new File(Platform.getLocation().toOSString());

	public Object[] getChildren(Object element) {
		if (element.equals(FileSelectionDialog.rootLabels)) {
			// The root paths must be seeded before any children are cached, because
			// cacheChildPaths builds each child path from its parent's entry. For example, plugin
			// folder "foo" becomes "platform:/plugin/foo", while an unregistered parent would give
			// "null/foo".
			PathCache.registerRoots();
			return FileSelectionDialog.rootLabels;
        } 
		if (element.equals(FileSelectionDialog.rootLabels[0])) {
			// As in the File branch below, a missing or unreadable folder lists as the empty array.
			File[] plugins = pluginsFolder.listFiles(filter);
			if (plugins == null) {
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}
			PathCache.cacheChildPaths(element, plugins);
            return plugins;
        } 
		if (element.equals(FileSelectionDialog.rootLabels[1])) {
			File[] projects = workspaceFolder.listFiles(filter);
			PathCache.cacheChildPaths(element, projects);
            return projects;
        } 
		if (element instanceof File) {
			// A cached folder passes its path down: File "foo" at "platform:/plugin/foo" gives its
			// child "bar.gif" the path "platform:/plugin/foo/bar.gif".
			File[] children = ((File) element).listFiles(filter);
			if (children != null) {
				PathCache.cacheChildPaths(element, children);
				return children;
			}
        }
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		if (element instanceof File) {
			File parent = ((File) element).getParentFile();
			if (parent == null) {
                return null;
            }
			String parentPath = parent.toString();
			// A parent whose path string equals a root prefix maps back to its root label, so the
			// tree can walk up to "plugins" or "workspace".
			if (parentPath.equals(FileSelectionDialog.pluginRootPrefix)) {
				return FileSelectionDialog.rootLabels[0];
			} 
			if (parentPath.equals(FileSelectionDialog.resourceRootPrefix)) {
				return FileSelectionDialog.rootLabels[1];
			} 
			return parent;
		} 
		if (element.equals(FileSelectionDialog.rootLabels[0])
				|| element.equals(FileSelectionDialog.rootLabels[1]))
			return FileSelectionDialog.rootLabels;
		return null;
	}

	public boolean hasChildren(Object element) {
		// This lists the directory in full and caches its child paths as a side effect.
		if (getChildren(element).length > 0)
			return true;
		return false;
	}

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * The filter reads extensions on every call, so it sees the array the constructor assigns
	 * after this initializer has run.
	 */
	private FilenameFilter filter = new ExtensionFilter(this);
}
