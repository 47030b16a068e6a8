/*
 * Adds group cycling actions to a class diagram's context menu. setGroups stores the candidate
 * list. contributeToMenu keeps only the Group entries and, if any remain, adds a diagram cycling
 * action, a separator and two selection cycling actions.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Creates the menu for changing Diagram view. Uses action to control the
 * operation
 */
public class GroupMenuContributor {

	private final EditPartViewer viewer;

	private final ClassDiagramEditModel diagramModel;

	/**
	 * Set only through setGroups; it may be null, which adds no menu entries.
	 */
	private List groups;

	public void contributeToMenu(IMenuManager menu) {
		List groups = filterGroups(this.groups);
		if (groups.isEmpty()) {
			return;
		}

		menu.add(new CycleDiagramAction(diagramModel, groups));
		menu.add(new Separator());
		// The two selection actions differ only in their final boolean argument.
		menu.add(new CycleSelectionAction(viewer, diagramModel, groups, false));
		menu.add(new CycleSelectionAction(viewer, diagramModel, groups, true));
	}

	private List filterGroups(List groups) {
		List newGroups;
		if (groups == null) {
			// A null list maps to the shared immutable empty list. Otherwise a new list keeps the
			// Group entries in their original order and drops everything else.
			newGroups = Collections.EMPTY_LIST;
		} else {
			newGroups = new ArrayList();
			for (Object object : groups) {
				if (object instanceof Group) {
					newGroups.add(object);
				}
			}
		}
		return newGroups;
	}

	public GroupMenuContributor(EditPartViewer viewer,
			ClassDiagramEditModel diagram) {
		this.viewer = viewer;
		this.diagramModel = diagram;
	}

	public void setGroups(List groups) {
		this.groups = groups;
	}

}
