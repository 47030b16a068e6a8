/*
 * Label provider for Java types and class files: a class file is shown through the type it holds,
 * using the interface or class image and the element name. Anything else goes to the inherited
 * provider.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.graphics.Image;

public class TypeLabelProvider2 extends AbstractLabelProvider {

    /**
     * Both images are loaded once, when the class is initialised, and shared by every instance.
     */
    private static final Image classImage = Images
            .getImage(Images.CLASS);
    private static final Image interfaceImage = Images
            .getImage(Images.INTERFACE);

    @Override
    public Image getImage(Object element) {
        Image image = null;
        if (element instanceof IClassFile) {
            image = imageFor(((IClassFile) element).getType());
        } else if (element instanceof IType) {
            image = imageFor((IType) element);
        }
        // A null image, whether for another element or for a type that could not be inspected,
        // falls back to the inherited image.
        if (image != null)
            return image;
        return super.getImage(element);
    }

    /**
     * Returns the interface or class image for the given type.
     *
     * @param type the type
     * @return the image, or null if the type could not be inspected
     */
    private Image imageFor(IType type) {
        try {
            if (type.isInterface()) {
                return interfaceImage;
            } else {
                return classImage;
            }
        } catch (JavaModelException e) {
            // The failure is logged and null returned, so getImage uses the inherited image
            // instead.
            Log.logException(e);
            return null;
        }
    }

    @Override
    public String getText(Object element) {
        if (element instanceof IClassFile) {
            return ((IClassFile) element).getType().getElementName();
        } else if (element instanceof IType) {
            return ((IType) element).getElementName();
        }
        return super.getText(element);
    }

}
