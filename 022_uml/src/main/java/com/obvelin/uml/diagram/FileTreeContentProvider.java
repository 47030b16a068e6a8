/*
 * Supplies a selection dialog with a tree of the install plugins directory and the workspace
 * directory, shown below two named root nodes. Each time it lists a node's children, it records
 * their platform paths in PathCache, so the dialog can later turn a selected File into a path
 * string. getParent walks back from a File to its root name. hasChildren and getElements both go
 * through getChildren, so they also list directories and fill the cache.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.io.File;
import java.io.FilenameFilter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileTreeContentProvider implements ITreeContentProvider {

    /**
     * Built from the path of the install location URL. getParent compares parent paths with this
     * File's path string.
     */
    private File pluginsDir = new File(Platform.getInstallLocation().getURL().getPath() + "/plugins"); //$NON-NLS-1$
    private File workspaceDir = new File(Platform.getLocation().toOSString());
    private String[] roots;
    private FilenameFilter fileFilter = new ExtensionFilenameFilter(this);

    public FileTreeContentProvider(String[] roots) {
        this.roots = roots;
    }

    /*
     * @see ITreeContentProvider#getChildren
     */
    public Object[] getChildren(Object element) {
        // Matches only the rootNames array itself, because arrays compare by identity. The root
        // paths are registered here so the plugins and workspace branches below find their parent
        // path already cached.
        if (element.equals(FileTreeSelectionDialog.rootNames)) {
            PathCache.registerRoots();
            return FileTreeSelectionDialog.rootNames;
        } else if (element.equals(FileTreeSelectionDialog.rootNames[0])) {
            File[] ret = pluginsDir.listFiles(fileFilter);
            // A missing or unreadable plugins directory gives an empty array rather than null.
            if (ret == null) return ArrayConstants.EMPTY_OBJECT_ARRAY;
            PathCache.registerChildren(element, ret);
            return ret;
        } else if (element.equals(FileTreeSelectionDialog.rootNames[1])) {
            File[] ret = workspaceDir.listFiles(fileFilter);
            PathCache.registerChildren(element, ret);
            return ret;
        } else if (element instanceof File) {
            // listFiles returns null for a plain file, which falls through to the empty array, so
            // files show as leaves.
            File[] folder = ((File) element).listFiles(fileFilter);
            if (folder != null) {
                PathCache.registerChildren(element, folder);
                return folder;
            }
        }
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    /*
     * @see ITreeContentProvider#getParent
     */
    public Object getParent(Object element) {
        if (element instanceof File) {
            File myParent = ((File) element).getParentFile();
            if (myParent == null) return null;
            String parentPath = myParent.toString();
            // A File directly under one of the two base directories reports a root name as its
            // parent, which joins the file tree to the named roots.
            if (parentPath.equals(pluginsDir.getPath())) return FileTreeSelectionDialog.rootNames[0];
            else if (parentPath.equals(workspaceDir.getPath())) return FileTreeSelectionDialog.rootNames[1];
            return myParent;
        }
        if (element.equals(FileTreeSelectionDialog.rootNames[0]) || element.equals(FileTreeSelectionDialog.rootNames[1])) return FileTreeSelectionDialog.rootNames;
        return null;
    }

    /*
     * @see ITreeContentProvider#hasChildren
     */
    public boolean hasChildren(Object element) {
        // Answers by listing the directory, so each call reads the file system and adds entries to
        // PathCache.
        if (getChildren(element).length > 0) return true;
        return false;
    }

    /*
     * @see IStructuredContentProvider#getElements
     */
    public Object[] getElements(Object element) {
        return getChildren(element);
    }

    /*
     * @see IContentProvider#dispose
     */
    public void dispose() {
    }

    /*
     * @see IContentProvider#inputChanged
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    public static String[] getRoots(FileTreeContentProvider provider) {
        return provider.roots;
    }

}
