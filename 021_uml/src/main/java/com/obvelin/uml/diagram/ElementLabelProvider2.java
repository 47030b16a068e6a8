package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the named model elements (package contents) by name with the shared folder icon; any other object gets the
 * LabelProvider defaults.
 */
public class ElementLabelProvider2
extends LabelProvider implements ElementLabelProvider {
    /**
     * Loaded once per class and shared by every instance.
     */
    private static final Image folderImage = DiagramImages.getImageFromDescriptor(JavaUI.getSharedImages().getImageDescriptor("IMG_OBJ_FOLDER"));

    public String getText(Object object) {
        if (!(object instanceof ENamedElement)) {
            return super.getText(object);
        }
        return ((ENamedElement)object).getName();
    }

    public Image getImage(Object object) {
        if (!(object instanceof ENamedElement)) {
            return super.getImage(object);
        }
        return folderImage;
    }
}
