package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

/**
 * Refreshes an edit part, its children and, for projects, its source
 * connections.
 */
public class EditPartRefresher {

	/**
	 * Refresh the given edit part and all of its children, recursively.
	 */
	public static void refreshTree(EditPart part) {
		// The parent is refreshed first, and its children are read afterwards. They are copied so
		// that source connections can be appended without touching the part's own list.
		part.refresh();

		List children = new ArrayList();
		children.addAll(part.getChildren());

		if (part instanceof ProjectEditPart) {
			ProjectEditPart ppep = (ProjectEditPart) part;
			children.addAll(ppep.getSourceConnections());
		}

		for (Iterator i = children.iterator(); i.hasNext();) {
			refreshTree((EditPart) i.next());
		}
	}
}
