/*
 * Label locator for self messages that puts the label beside the first wire point. The centred
 * label position from MidpointLocator is not supported.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

class SelfMessageLocator extends MidpointLocator {
    public SelfMessageLocator(ModelEditPart host, int offset) {
        super(host, offset);
    }

    @Override
    protected Point computeSidePosition(WireEditModel wire, Point first, Point second, Rectangle labelBounds) {
        // Point.translate moves first itself and returns it, so the caller's point changes.
        // Example: offset 20 and label height 15 give 15*0.8=12, moving (100,50) to (120,38).
        Point p = first.translate(this.offset, -((int) (labelBounds.height * 0.8d)));
        return p;
    }

    @Override
    protected Point computeLabelPosition(Point first, Point second, Rectangle labelBounds) {
        // Always throws, so this locator must only be reached through computeSidePosition.
        throw new IllegalStateException();
    }
}
