/*
 * Builds one compound delete from a dropped selection and a table of owned edit parts. Data items
 * that are not keys of the table go into a selection drop command. Keys that are still in the
 * table after matching are each turned into the delete command of their registered edit part.
 * Executing the compound then schedules a refresh of the schema model behind the target edit part.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

public class DeleteEditPartsCommand extends CompoundEditCommand {

	final GraphicalEditPart editPart;

	public DeleteEditPartsCommand(GraphicalEditPart editPart,
			IProject srcProject, Hashtable ownedEditParts, Object[] data,
			Point loc, boolean drop, DeleteOptions deleteOptions) {
		this(editPart, srcProject, ownedEditParts, data, loc, drop,
				deleteOptions, null);
	}

	public DeleteEditPartsCommand(GraphicalEditPart editPart,
			IProject srcProject, Hashtable ownedEditParts, Object[] data,
			Point loc, boolean drop, DeleteOptions deleteOptions,
			IProgressMonitor monitor) {
		this.editPart = editPart;
		List notOwner = new ArrayList();
		// Matching removes hits from the caller's table: with data [a, b] and keys {a, c}, a is
		// dropped from the table, b goes to the drop selection, and only c is left for deletion.
		for (int i = 0; i < data.length; i++) {
			if (ownedEditParts.containsKey(data[i])) {
				ownedEditParts.remove(data[i]);
			} else {
				notOwner.add(data[i]);
			}
		}
		GraphicalViewer viewer = (GraphicalViewer) editPart.getRoot()
				.getViewer();
		if (notOwner.size() > 0) {
			StructuredSelection ss = new StructuredSelection(notOwner
					.toArray());
			SelectionDropCommand c = new SelectionDropCommand(editPart, ss,
					loc, drop, deleteOptions, monitor);
			add(c);
		}

		Map registry = viewer.getEditPartRegistry();

		GroupRequest dr = new GroupRequest(RequestConstants.REQ_DELETE);
		for (Enumeration e = ownedEditParts.keys(); e.hasMoreElements();) {
			Object obj = ownedEditParts.get(e.nextElement());
			if (obj == null) {
				continue;
			}
			// The table's value, not its key, is the model looked up in the viewer's registry.
			EditPart ep = (EditPart) registry.get(obj);
			Command c = ep.getCommand(dr);
			add(c);
		}
		setLabel(Messages.get(504)); //$NON-NLS-1$
	}

	@Override
	public void execute() {
		super.execute();
		// refresh the owning schema model later on the UI thread
		Display.getDefault().asyncExec(new DeleteRefreshRunnable(this));
	}
}
