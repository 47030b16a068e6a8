/*
 * Labels for the file chooser tree. The two root labels and directories get the workbench's shared
 * folder image, other Files get the shared file image, and anything else gets none. Files show
 * only their name, and other elements fall back to LabelProvider's text.
 */
package com.obvelin.uml.dialogs;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A file resource selection label provider.
 */
public class FileLabelProvider extends LabelProvider {
	protected FileLabelProvider() {
	}

	/** the folder image */
	final private Image folderImage = PlatformUI.getWorkbench()
			.getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);

	/** the file image */
	final private Image fileImage = PlatformUI.getWorkbench().getSharedImages()
			.getImage(ISharedImages.IMG_OBJ_FILE);

	/**
	 * Root labels are Strings, so they are tested before the File check; the images are the
	 * workbench's shared ones and are not disposed here.
	 */
	public Image getImage(Object element) {
		if (element.equals(FileSelectionDialog.rootLabels[0])
				|| element.equals(FileSelectionDialog.rootLabels[1]))
			return folderImage;
		if (element instanceof File) {
			if (((File) element).isDirectory())
				return folderImage;
			else
				return fileImage;
        }
        return null;
	}

	public String getText(Object element) {
		if (element instanceof File)
			return ((File) element).getName();
        return super.getText(element);
	}
}
