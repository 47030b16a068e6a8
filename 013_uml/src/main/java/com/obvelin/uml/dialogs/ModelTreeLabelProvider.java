/*
 * Labels IndexEntry elements by their container name with one folder icon from the JDT shared
 * images, loaded once for the class; other elements get LabelProvider's default text and icon.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ModelTreeLabelProvider extends LabelProvider {

	private static final Image folderImage = Images
			.getImage(JavaUI.getSharedImages().getImageDescriptor(
				"IMG_OBJ_FOLDER")); //$NON-NLS-1$ 

	public String getText(Object element) {
		if (!(element instanceof IndexEntry)) {
			return super.getText(element);
		}
		IndexEntry indexEntry = (IndexEntry) element;
		return indexEntry.getContainerName();
	}

	public Image getImage(Object element) {
		if (!(element instanceof IndexEntry)) {
			return super.getImage(element);
		}
		return folderImage;
	}

}
