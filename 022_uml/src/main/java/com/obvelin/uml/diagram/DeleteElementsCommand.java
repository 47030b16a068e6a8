/*
 * Builds one compound delete command from a list of items. An item found as a key in the elements
 * table is removed from that table; every other item is gathered and passed to a single
 * DropCommand as a selection at the given location. Each value still in the table is then looked
 * up in the viewer's edit-part registry, and the REQ_DELETE command it returns is added. Execute
 * runs all children and then reactivates the host part's SchemaEditModel later on the UI thread.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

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

public class DeleteElementsCommand extends NamedCompoundCommand {

	private final GraphicalEditPart editPart;

	public DeleteElementsCommand(GraphicalEditPart editPart, IProject project,
			Hashtable elements, Object[] deleteList, Point location,
			boolean resetTimestamps, ModelTask task) {
		this(editPart, project, elements, deleteList, location, resetTimestamps,
				task, null);
	}

	public DeleteElementsCommand(GraphicalEditPart editPart, IProject project,
			Hashtable elements, Object[] deleteList, Point location,
			boolean resetTimestamps, ModelTask task, IProgressMonitor monitor) {
		this.editPart = editPart;
		List deleteList2 = new ArrayList();

		// The caller's table is changed here. For deleteList {a, b} where only a is a key, a
		// leaves the table and b goes to the drop list.
		for (int i = 0; i < deleteList.length; i++) {
			if (elements.containsKey(deleteList[i])) {
				elements.remove(deleteList[i]);
			} else {
				deleteList2.add(deleteList[i]);
			}
		}
		GraphicalViewer viewer = (GraphicalViewer) editPart.getRoot()
				.getViewer();

		// The DropCommand is added only if at least one item was not a table key.
		if (deleteList2.size() > 0) {
			add(new DropCommand(editPart,
					new StructuredSelection(deleteList2.toArray()), location,
					resetTimestamps, task, monitor));
		}
		Map map = viewer.getEditPartRegistry();
		// One REQ_DELETE request is shared by every edit part asked below.
		GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);

		// The value mapped to each key, not the key itself, is the model used to find the edit
		// part.
		for (Enumeration en = elements.keys(); en.hasMoreElements();) {
			Object obj = en.nextElement();
			obj = elements.get(obj);
			if (obj != null) {
				EditPart part = (EditPart) map.get(obj);
				Command command = part.getCommand(request);
				add(command);
			}
		}
		setLabel(Messages.getMessage(504));
	}

	@Override
	public void execute() {
		super.execute();
		// asyncExec runs the activation after execute returns, on the display thread.
		Display.getDefault().asyncExec(new Runnable() {
			/**
			 * @see java.lang.Runnable#run()
			 */
			public void run() {
				((SchemaEditModel) editPart.getModel()).activate();
			}
		});
	}
}
