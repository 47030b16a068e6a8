/*
 * Any element that is not a FileEntry gets the LabelProvider defaults. A FileEntry shows its
 * folder string and the shared folder image.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A simple label provider for <code>FileEntry</code> instances, showing
 * their folder.
 */
public class FolderLabelProvider extends LabelProvider {

	/**
	 * Loaded once when the class initialises and shared by every provider instance.
	 */
	private static final Image folderImage = DiagramImages.getImageFromDescriptor(JavaUI.getSharedImages()
			.getImageDescriptor("IMG_OBJ_FOLDER"));

	@Override
	public String getText(Object element) {
		if (!(element instanceof FileEntry)) {
			return super.getText(element);
		}
		return ((FileEntry) element).getFolder();
	}

	@Override
	public Image getImage(Object element) {
		if (!(element instanceof FileEntry)) {
			return super.getImage(element);
		}
		return folderImage;
	}
}
