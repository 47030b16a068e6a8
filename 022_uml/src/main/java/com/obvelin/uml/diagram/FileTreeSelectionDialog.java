/*
 * Lets the user pick a file or folder from the plugins and workspace trees and gives back its
 * cached platform path instead of the File. A label provider and a sorter for File elements are
 * paired with a FileTreeContentProvider, which fills PathCache as the tree expands. getFirstResult
 * then reads the selected element's path from that cache and empties it. The viewer's comparer
 * also goes through PathCache, so elements are matched by their paths.
 */
package com.obvelin.uml.diagram;

import java.io.File;

import org.eclipse.jdt.internal.ui.packageview.DefaultElementComparer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class FileTreeSelectionDialog extends ElementTreeSelectionDialog {

    /**
     * Both FileTreeContentProvider and PathCache look these names up by position: index 0 is
     * plugins and index 1 is workspace.
     */
    public static String[] rootNames = { "plugins", "workspace" }; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * These prefixes are what PathCache assigns to the two roots. A child's path is its parent's
     * path plus '/' and its name.
     */
    public static String platformPluginRoot = "platform:/plugin"; //$NON-NLS-1$
    public static String platformResourceRoot = "platform:/resource"; //$NON-NLS-1$

    /**
     * Creates a file tree selection dialog.
     * 
     * @param parent the parent shell
     * @param roots passed on to the content provider
     */
    public FileTreeSelectionDialog(Shell parent, final String[] roots) {
        super(parent, new LabelProvider() {

            private final Image folderImage = PlatformUI.getWorkbench().getSharedImages().getImage(
                    ISharedImages.IMG_OBJ_FOLDER);
            private final Image fileImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);

            /*
             * @see ILabelProvider#getImage(Object)
             */
            public Image getImage(Object element) {
                // Root names are plain strings, so they get the folder icon here. Any other
                // element that is not a File gets no image.
                if (element.equals(rootNames[0]) || element.equals(rootNames[1])) return folderImage;
                if (element instanceof File) return ((File) element).isDirectory()
                        ? folderImage
                        : fileImage;
                return null;
            }

            /*
             * @see ILabelProvider#getText(Object)
             */
            public String getText(Object element) {
                if (element instanceof File) return ((File) element).getName();
                return super.getText(element);
            }
        }, new FileTreeContentProvider(roots));
        setSorter(new ViewerSorter() {

            /*
             * @see ViewerSorter#category(Object)
             */
            public int category(Object element) {
                // Files get category 1 and everything else gets 0, so folders and root names sort
                // ahead of files.
                if (element instanceof File) if (((File) element).isFile()) return 1;
                return 0;
            }
        });
    }

    /**
     * Returns the cached path of the first selected element and clears the path cache.
     * 
     * @return the path of the first selected file or <code>null</code> if none is cached
     */
    public Object getFirstResult() {
        // For a File named x under the plugins root this gives platform:/plugin/x. Because the
        // cache is cleared afterwards, a second call returns null.
        Object first = super.getFirstResult();
        first = PathCache.getPath(first);
        PathCache.clearPaths();
        return first;
    }

    /*
     * @see Dialog#createDialogArea(Composite)
     */
    public Control createDialogArea(Composite parent) {
        Composite result = (Composite) super.createDialogArea(parent);
        applyDialogFont(result);
        return result;
    }

    /*
     * @see SelectionDialog#createTreeViewer(Composite)
     */
    public TreeViewer createTreeViewer(Composite parent) {
        TreeViewer viewer = super.createTreeViewer(parent);
        viewer.setComparer(new DefaultElementComparer() {

            /*
             * @see Object#equals
             */
            public boolean equals(Object a, Object b) {
                // Each side that has a cached path is replaced by that path. The other side, if it
                // is still a File, is replaced by its file-system path. The default comparison
                // then runs on the results.
                Object myPathA = PathCache.getPath(a);
                if (myPathA != null) {
                    a = myPathA;
                    if (b instanceof File) b = ((File) b).getPath();
                }
                Object myPathB = PathCache.getPath(b);
                if (myPathB != null) {
                    b = myPathB;
                    if (a instanceof File) a = ((File) a).getPath();
                }
                return super.equals(a, b);
            }
        });
        return viewer;
    }

}
