/*
 * Compound command that brings a diagram in line with a new set of elements. Elements not yet
 * shown are created from a selection, and shown ones that are no longer wanted get their edit
 * part's delete command. The caller's table maps elements to their diagram models and loses every
 * element that stays, so afterwards it holds only the removed ones.
 */
package com.obvelin.uml.diagram;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.StructuredSelection;

public class DeleteElementsCommand
extends CompoundCommand2 {
    public DeleteElementsCommand(GraphicalEditPart graphicalEditPart, IProject iProject, Hashtable hashtable, Object[] objectArray, Point point, boolean flag, ModuleFilter moduleFilter) {
        this(graphicalEditPart, iProject, hashtable, objectArray, point, flag, moduleFilter, null);
    }

    public DeleteElementsCommand(GraphicalEditPart graphicalEditPart, IProject iProject, Hashtable hashtable, Object[] objectArray, Point point, boolean flag, ModuleFilter moduleFilter, IProgressMonitor iProgressMonitor) {
        // Example: with elements A, B, C and a table holding A and D, A is dropped from the table,
        // B and C are created and D's edit part is asked for a delete command.
        Vector<Object> vector = new Vector<Object>();
        // elements already in the table are kept, the others get created
        for (int index = 0; index < objectArray.length; ++index) {
            if (hashtable.containsKey(objectArray[index])) {
                hashtable.remove(objectArray[index]);
                continue;
            }
            vector.addElement(objectArray[index]);
        }
        GraphicalViewer graphicalViewer = (GraphicalViewer)graphicalEditPart.getRoot().getViewer();
        // The creation command is added ahead of all deletions, and only when something needs
        // creating.
        if (vector.size() > 0) {
            this.add(new CreateElementsFromSelectionCommand(graphicalEditPart, new StructuredSelection(vector.toArray()), point, flag, moduleFilter, iProgressMonitor));
        }
        Map map = graphicalViewer.getEditPartRegistry();
        GroupRequest groupRequest = new GroupRequest("delete");
        // whatever is left in the table is deleted from the diagram
        Enumeration enumeration = hashtable.keys();
        while (enumeration.hasMoreElements()) {
            Object object = hashtable.get(enumeration.nextElement());
            if (object == null) continue;
            // Each remaining value must be registered in the viewer's edit part registry, or the
            // call fails on null.
            this.add(((EditPart)map.get(object)).getCommand(groupRequest));
        }
        this.setLabel(Messages.getString(504));
    }
}
