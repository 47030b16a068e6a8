/*
 * Shows a tree dialog for picking a file under the workspace location, with folders and files
 * supplied and filtered by FileTreeContentProvider. Each listing of children records relative
 * paths in FilePathCache, and getFirstResult turns the selected File into its recorded path
 * string. getFirstResult then clears the cache, so the result should be read once, after the
 * dialog closes. ROOT is the marker object that the content provider treats as the top of the
 * tree.
 */
package com.obvelin.uml.editor;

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

public class FileSelectionDialog extends ElementTreeSelectionDialog {

	/**
	 * Marker input recognized by identity in FileTreeContentProvider.getChildren; it carries no
	 * data of its own.
	 */
	public static final Object ROOT = new Object();

	public FileSelectionDialog(Shell parent, String[] extensions) {
		// Shows file names with the shared folder or file icon; elements that are not a File get
		// no image and their default text.
		super(parent, new LabelProvider() {
			private final Image folderImage = PlatformUI.getWorkbench()
					.getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);

			private final Image fileImage = PlatformUI.getWorkbench()
					.getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);

			@Override
			public Image getImage(Object element) {
				if (element instanceof File) {
					if (((File) element).isDirectory())
						return folderImage;
					else
						return fileImage;
				}
				return null;
			}

			@Override
			public String getText(Object element) {
				if (element instanceof File)
					return ((File) element).getName();
				else
					return super.getText(element);
			}
		}, new FileTreeContentProvider(extensions));
		// Folders, and anything that is not a File, get category 0 and plain files get category 1,
		// so folders sort before files.
		setSorter(new ViewerSorter() {
			public int category(Object element) {
				if (element instanceof File && ((File) element).isFile())
					return 1;
				else
					return 0;
			}
		});
	}

	@Override
	public Object getFirstResult() {
		Object obj = super.getFirstResult();
		// The selected File maps to its recorded relative path, or to null when it has no recorded
		// path; after the clear, a second call also returns null.
		obj = FilePathCache.getPath(obj);
		FilePathCache.clear();
		return obj;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);
		applyDialogFont(contents);
		return contents;
	}

	@Override
	public TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = super.createTreeViewer(parent);
		// Lets a recorded relative path string match the File it was recorded for, so tree items
		// can be found by path. When one side has a cached path, a File on the other side is
		// compared by its own cached path, or by its getPath if it has none.
		viewer.setComparer(new DefaultElementComparer() {
			@Override
			public boolean equals(Object object1, Object object2) {
				Object object = FilePathCache.getPath(object1);
				Object cached2 = FilePathCache.getPath(object2);
				if (object != null) {
					object1 = object;
					if (cached2 == null && object2 instanceof File) {
						object2 = ((File) object2)
								.getPath();
					}
				}
				object = cached2;
				if (object != null) {
					object2 = object;
					if (object1 instanceof File) {
						object1 = ((File) object1)
								.getPath();
					}
				}
				return super.equals(object1, object2);
			}
		});
		return viewer;
	}
}
