/*
 * Refreshes an edit part and then, depth first, every child and, for project parts, every outgoing
 * connection, so each connection is refreshed from its source project.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

public class EditPartRefresher {
    public static void refreshTree(EditPart ep) {
        ep.refresh();
        // Children and connections go into a copy, so nested refreshes that change the live lists
        // do not disturb the loop.
        List tbr = new ArrayList();
        tbr.addAll(ep.getChildren());
        if (ep instanceof ProjectEditPart) {
            ProjectEditPart pep = (ProjectEditPart) ep;
            tbr.addAll(pep.getSourceConnections());
        }
        for (Iterator it = tbr.iterator(); it.hasNext();) {
            EditPart kid = (EditPart) it.next();
            refreshTree(kid);
        }
    }
}
