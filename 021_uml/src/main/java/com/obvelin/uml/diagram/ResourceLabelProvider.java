/*
 * Label provider that shows workbench resources with the platform's shared file, folder and
 * project images and with their plain names. Anything else, including other resource types, falls
 * back to GenericLabelProvider.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ResourceLabelProvider
    extends GenericLabelProvider
{
    /**
     * Shared instance; the class declares no instance fields of its own.
     */
    public static ResourceLabelProvider instance = new ResourceLabelProvider();

    public Image getImage(Object element)
    {
        // Shared images are fetched before the type check, so the workbench must be running even
        // for non-resource elements.
        ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
        if (element instanceof IResource)
        {
            switch (((IResource)element).getType())
            {
                case IResource.FILE:
                    return images.getImage(ISharedImages.IMG_OBJ_FILE);
                case IResource.FOLDER:
                    return images.getImage(ISharedImages.IMG_OBJ_FOLDER);
                case IResource.PROJECT:
                    return images.getImage(ISharedImages.IMG_OBJ_PROJECT);
                default:
                    break;
            }
        }
        return super.getImage(element);
    }

    public String getText(Object element)
    {
        if (element instanceof IResource)
            return ((IResource)element).getName();
        return super.getText(element);
    }
}
