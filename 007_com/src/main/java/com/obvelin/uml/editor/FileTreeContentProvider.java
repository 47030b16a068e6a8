/*
 * Supplies the directory tree under the workspace location, filtered through SkinFileFilter,
 * starting from the ROOT marker and descending into File directories. Every listing records the
 * children's paths in FilePathCache, so each shown file's path is built from its parent's, and
 * children of ROOT get bare names. The filter is built with this provider, and the extensions
 * array is read back through the static getExtensions accessor.
 */
package com.obvelin.uml.editor;

import java.io.File;
import java.io.FilenameFilter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileTreeContentProvider implements ITreeContentProvider {

    private File rootDir;

    private String[] extensions;

    private FilenameFilter filter;

    public FileTreeContentProvider(String[] extensions) {
        this.rootDir = new File(Platform.getLocation().toOSString());
        this.filter = new SkinFileFilter(this);
        this.extensions = extensions;
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        if (parentElement == FileSelectionDialog.ROOT) {
            File[] children = rootDir.listFiles(filter);
            FilePathCache.recordPaths(parentElement, children);
            return children;
        } else if (parentElement instanceof File) {
            File[] children = ((File) parentElement).listFiles(filter);
            // listFiles returns null for a plain file
            if (children != null) {
                FilePathCache.recordPaths(parentElement, children);
                return children;
            }
        }
        return new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        if (element instanceof File) {
            // Returns the filesystem parent, so a top-level file reports its real parent directory
            // rather than ROOT.
            File parent = ((File) element).getParentFile();
            if (parent == null)
                return null;
            parent.toString();
            return parent;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasChildren(Object element) {
        // Lists the directory to answer, so it also records paths as a side effect, and a
        // directory with no filtered entries shows no expand arrow.
        Object[] children = getChildren(element);
        if (children.length > 0)
            return true;
        else
            return false;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    public static String[] getExtensions(
            FileTreeContentProvider fileTreeContentProvider) {
        return fileTreeContentProvider.extensions;
    }
}
