/*
 * Labels workspace resources with the workbench's shared file, folder or project image and with
 * the resource's name. Any other element goes to BaseLabelProvider.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ResourceLabelProvider extends BaseLabelProvider {

	/**
	 * A shared instance, so callers need not create their own provider.
	 */
	public static ResourceLabelProvider INSTANCE = new ResourceLabelProvider();

	public ResourceLabelProvider() {
		super();
	}

	@Override
	public Image getImage(Object element) {
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		// Resource types other than file, folder and project, such as the workspace root, have no
		// case here and fall through to the base image.
		if (element instanceof IResource) {
			switch (((IResource) element).getType()) {
			case IResource.FILE:
				return sharedImages.getImage(ISharedImages.IMG_OBJ_FILE);
			case IResource.FOLDER:
				return sharedImages.getImage(ISharedImages.IMG_OBJ_FOLDER);
			case IResource.PROJECT:
				return sharedImages.getImage(ISharedImages.IMG_OBJ_PROJECT);
			}
		}
		return super.getImage(element);
	}

	@Override
	public String getText(Object element) {
		if (element instanceof IResource) {
			// Shows only the last path segment, not the full path.
			return ((IResource) element).getName();
		}
		return super.getText(element);
	}
}
