/*
 * Compound command assembled entirely in its constructor from a table of elements to delete and an
 * array of elements to convert. Overlapping elements are removed from the delete table. The rest
 * of the array becomes one DropElementsCommand at the given point, followed by one delete command
 * for each remaining table entry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Canvas;

/**
 * Drops the elements that are not marked for deletion and deletes the edit
 * parts of the remaining ones.
 */
public class DeleteCommand extends CompoundEditCommand {
	public DeleteCommand(GraphicalEditPart containerEP, IProject project,
			Hashtable elementsToDelete, Object[] elementsToConvert, Point point) {
		Vector elementsToConvertAsVector = new Vector();
		for (int i = 0; i < elementsToConvert.length; i++) {
			// An element in both inputs is neither dropped nor deleted, and it is removed from the
			// caller's Hashtable itself. For example, delete {A, B} with convert [B, C] leaves
			// delete {A} and drops only C.
			if (elementsToDelete.containsKey(elementsToConvert[i])) {
				elementsToDelete.remove(elementsToConvert[i]);
			} else {
				elementsToConvertAsVector.addElement(elementsToConvert[i]);
			}
		}

		GraphicalViewer gView = (GraphicalViewer) containerEP.getRoot()
				.getViewer();
		// With no point given, display point (20,20) is mapped into the canvas's own coordinates
		// by toControl and used as the drop location.
		if (point == null) {
			org.eclipse.swt.graphics.Point controlPoint = ((Canvas) gView.getControl())
					.toControl(new org.eclipse.swt.graphics.Point(20, 20));
			point = new Point(controlPoint.x, controlPoint.y);
		}

		if (elementsToConvertAsVector.size() > 0) {
			add(new DropElementsCommand(containerEP, new StructuredSelection(
					elementsToConvertAsVector.toArray()), point));
		}

		Map editPartRegistry = gView.getEditPartRegistry();
		GroupRequest dr = new GroupRequest("delete");
		// Entries with a null value add nothing; a non-null value is the key used to look up the
		// edit part in the viewer's registry.
		for (Enumeration e = elementsToDelete.keys(); e.hasMoreElements();) {
			EObject element = (EObject) e.nextElement();
			Object ep = elementsToDelete.get(element);
			if (ep != null) {
				EditPart editPart = (EditPart) editPartRegistry.get(ep);
				Command command = editPart.getCommand(dr);
				add(command);
			}
		}
		setLabel(Messages.getMessage(504));
	}
}
