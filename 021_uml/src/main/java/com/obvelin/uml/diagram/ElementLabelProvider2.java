package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels diagram elements by name with the shared folder icon; any other object gets the
 * LabelProvider defaults.
 */
public class ElementLabelProvider2
extends LabelProvider implements ElementLabelProvider {
    /**
     * Loaded once per class and shared by every instance.
     */
    private static final Image folderImage = DiagramImages.getImageFromDescriptor(JavaUI.getSharedImages().getImageDescriptor("IMG_OBJ_FOLDER"));

    public String getText(Object object) {
        if (!(object instanceof DiagramElement)) {
            return super.getText(object);
        }
        return ((DiagramElement)object).getName();
    }

    public Image getImage(Object object) {
        if (!(object instanceof DiagramElement)) {
            return super.getImage(object);
        }
        return folderImage;
    }
}
