/*
 * Base for actions that act on the names of the selected project nodes. updateFromSelection turns
 * the selection into the projectNames array and, if it is not yet known, records the enclosing
 * diagram part. The item-list methods and subclasses then read projectNames.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Base action working on the names of the selected projects.
 */
public abstract class ProjectSelectionAction extends AddElementsActionHandler {

	/**
	 * Stays null until updateFromSelection has run.
	 */
	public String[] projectNames;

	public ProjectSelectionAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	public Collection getExtraItems() {
		// Returns an empty list when nothing has been gathered yet.
		return projectNames == null ? Collections.EMPTY_LIST : Arrays
				.asList(projectNames);
	}

	@Override
	public ArrayList createItemList() {
		// Copied into an ArrayList because Arrays.asList gives a fixed-size list, which could not
		// be added to.
		return new ArrayList(Arrays.asList(projectNames));
	}

	@Override
	public void updateFromSelection(IStructuredSelection structuredSelection) {
		List projectNamesList = new ArrayList();
		for (Iterator objects = structuredSelection.iterator(); objects
				.hasNext();) {
			Object currentObject = objects.next();
			// Entries in the selection that are not project parts are skipped.
			if (currentObject instanceof ProjectEditPart) {
				ProjectEditPart part = (ProjectEditPart) currentObject;
				Project project = (Project) part.getNotationView().getElement();
				// A project part whose view has no element gives no name.
				if (project == null)
					continue;
				String projectName = project.getName();
				projectNamesList.add(projectName);
				// The diagram part is taken from the first project part's parent and kept
				// afterwards, so later selections do not replace it.
				if (diagramEditPart == null)
					diagramEditPart = (DiagramEditPart) ((GraphicalEditPart) currentObject).getParent();
			}
		}
		// A selection with no project parts gives an empty array, not null.
		projectNames = (String[]) projectNamesList.toArray(new String[projectNamesList
				.size()]);
	}
}
