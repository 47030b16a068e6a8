/*
 * A tree selection dialog over the plugins and workspace roots that returns the platform URL of
 * the chosen node rather than the node itself. Folders sort before files. The viewer's comparer
 * matches nodes through their cached URLs. getFirstResult converts the selection through PathCache
 * and then empties the cache.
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
	 * Static arrays shared with FileContentProvider and PathCache. Index 0 is the plugins root and
	 * index 1 the workspace root; PathCache.registerRoots pairs each with the matching prefix
	 * below.
	 */
	public static String[] rootNames = new String[] { "plugins", "workspace" };
	public static String pluginUrlPrefix = "platform:/plugin";
	public static String resourceUrlPrefix = "platform:/resource";

	public FileTreeSelectionDialog(Shell shell, String[] roots) {
		super(shell, new LabelProvider() {
			private final Image folderImage = PlatformUI.getWorkbench()
					.getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			private final Image fileImage = PlatformUI.getWorkbench()
					.getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);

			public Image getImage(Object element) {
				// Root names are strings, not File objects, so they get the folder icon here.
				if (element.equals(rootNames[0])  || element.equals(rootNames[1])) {
					return folderImage;
				}
				if (element instanceof File) {

					if (((File) element).isDirectory()) {
						return folderImage;
					}
					return fileImage;
				}
				return null;
			}

			public String getText(Object element) {
				if (element instanceof File) {
					return ((File) element).getName();
				}
				return super.getText(element);
			}
		}, new FileContentProvider(roots));

		setSorter(new ViewerSorter() {
			public int category(Object element) {
				// Roots and directories fall in category 0 and regular files in category 1, so
				// files sort after folders.
				return (element instanceof File && ((File) element).isFile()) ? 1
						: 0;
			}
		});
	}

	public Object getFirstResult() {
		// The cache filled while browsing gives the URL. For example, workspace root, then folder
		// p, then file a.uml gives platform:/resource/p/a.uml. The cache is emptied afterwards, so
		// calling again without browsing returns null.
		Object object = super.getFirstResult();
		Object result = PathCache.lookupPath(object);
		PathCache.clear();
		return result;
	}


	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		applyDialogFont(composite);
		return composite;
	}

	public TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = super.createTreeViewer(parent);
		viewer.setComparer(new DefaultElementComparer() {
			public boolean equals(Object object1, Object object2) {
				// Each side that has a cached URL is replaced by that URL, and a File on the other
				// side is replaced by its file path, before DefaultElementComparer makes the
				// comparison.
				Object o1 = PathCache.lookupPath(object1);
				if (o1 != null) {
					object1 = o1;
					if (object2 instanceof File) {
						object2 = ((File) object2).getPath();
					}
				}
				Object o2 = PathCache.lookupPath(object2);
				if (o2 != null) {
					if (object1 instanceof File) {
						object1 = ((File) object1).getPath();
					}
					object2 = o2;
				}

				return super.equals(object1, object2);
			}
		});
		return viewer;
	}

}
