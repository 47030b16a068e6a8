/*
 * Refreshes every child and, for graphical parts, every outgoing connection of one edit part,
 * leaving the part itself and its incoming connections untouched.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Refreshes the children and source connections of an edit part.
 */
public class EditPartRefresher {

    public static void refreshEditPart(EditPart editPart) {
        List childrensAndSourceAndTarget = new ArrayList();
        // Copying the parts into one list first means the loop never walks the part's own live
        // lists; a part with no children and no connections makes this a no-op.
        childrensAndSourceAndTarget.addAll(editPart.getChildren());
        if (editPart instanceof AbstractGraphicalEditPart) {
            AbstractGraphicalEditPart graphicalEditPart = (AbstractGraphicalEditPart) editPart;
            childrensAndSourceAndTarget.addAll(graphicalEditPart
                    .getSourceConnections());
        }
        Iterator iterator = childrensAndSourceAndTarget.iterator();
        while (iterator.hasNext()) {
            EditPart child = (EditPart) iterator.next();
            child.refresh();
        }
    }
}
