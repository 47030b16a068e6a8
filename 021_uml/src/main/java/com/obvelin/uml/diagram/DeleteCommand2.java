/*
 * Compound command that splits elementsToDrop against the elementsToKeep table: items not found in
 * the table are dropped onto targetPart at a location, and table entries that no item matched are
 * deleted through their edit parts.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Canvas;

public class DeleteCommand2 extends NamedCompoundCommand {

	/**
	 * Matched entries are removed from the caller's elementsToKeep table, so construction changes
	 * that table. Example: drop [A, B] with keep {A→pa, C→pc} removes A, drops B and deletes the
	 * part registered for pc.
	 */
	public DeleteCommand2(GraphicalEditPart targetPart, IProject project, Hashtable elementsToKeep, Object elementsToDrop[], Point location) {
		Vector elements = new Vector();
		for (int i = 0; i < elementsToDrop.length; i++) {
			if (elementsToKeep.containsKey(elementsToDrop[i])) {
				elementsToKeep.remove(elementsToDrop[i]);
			} else {
				elements.addElement(elementsToDrop[i]);
			}
		}

		GraphicalViewer viewer = (GraphicalViewer) targetPart.getRoot().getViewer();
		// Without a location, the display point (20, 20) is converted into canvas coordinates and
		// used as the drop point.
		if (location == null) {
			Canvas canvas = (Canvas) viewer.getControl();
			org.eclipse.swt.graphics.Point loc = canvas.toControl(new org.eclipse.swt.graphics.Point(20, 20));
			location = new Point(loc.x, loc.y);
		}
		// No drop command is added when every item was matched.
		if (elements.size() > 0) {
			add(new DropElementsCommand(targetPart, new StructuredSelection(elements.toArray()), location));
		}

		Map editPartRegistry = viewer.getEditPartRegistry();
		GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
		for (Enumeration enumeration = elementsToKeep.keys(); enumeration.hasMoreElements();) {
			Object next = elementsToKeep.get((EObject) enumeration.nextElement());
			if (next != null) {
				// The table value is the edit-part registry key, and the delete command of the
				// part it finds is added.
				add(((EditPart) editPartRegistry.get(next)).getCommand(request));
			}
		}
		setLabel(Messages.getMessage(504));
	}
}
