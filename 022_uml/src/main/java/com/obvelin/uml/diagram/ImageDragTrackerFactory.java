/*
 * Handle that draws an association icon chosen by iconKind and starts an ElementCreationTool when
 * dragged. Kind 8 gives the east icon, 16 west and 4 south; every other value gives north.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class ImageDragTrackerFactory extends ImageHandle {

    public ImageDragTrackerFactory(AbstractNodeEditPart container, HandleState kind, String label) {
        super(container, kind, label);
    }

    @Override
    public Image renderImage(int iconKind) {

        Image icon = null;
        if (iconKind == 8) {
            icon = DiagramImages.getImageFromDescriptor(DiagramImages.associationEastIcon);
        } else if (iconKind == 16) {
            icon = DiagramImages.getImageFromDescriptor(DiagramImages.associationWestIcon);
        } else if (iconKind == 4) {
            icon = DiagramImages.getImageFromDescriptor(DiagramImages.associationSouthIcon);
        } else {
            icon = DiagramImages.getImageFromDescriptor(DiagramImages.associationNorthIcon);
        }

        return icon;
    }

    @Override
    public DragTracker createDragTracker() {
        // The tool is built around this handle, and each drag gets a new tool.
        return new ElementCreationTool(this);
    }
}
