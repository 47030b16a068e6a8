package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.gef.EditPart;

public class WireDragTracker extends PanDragTracker {
    public WireDragTracker(EditPart sourceEditPart) {
        super(sourceEditPart);
    }

    @Override
    protected boolean isMove() {
        // An operation set made only of LostFoundEditPart parts always counts as a move
        Iterator iterator = getOperationSet().iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // The first part of another type hands the decision to the superclass. An empty
            // operation set also returns true.
            if (!(object instanceof LostFoundEditPart)) {
                return super.isMove();
            }
        }
        return true;
    }
}
