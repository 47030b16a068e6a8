/*
 * Fills the base handler's hooks from the project shapes in the current selection. updateSelection
 * collects their model names into projectNames and takes the diagram part from the first such
 * shape's parent. Those names are then added as preselected names on every run.
 */
package com.obvelin.uml.diagram.support;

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

public abstract class AbstractProjectSelectionHandler extends
		AbstractProjectDiagramHandler {

	/**
	 * Names of the selected project shapes from the last updateSelection; null before the first
	 * call.
	 */
	protected String[] projectNames;

	public AbstractProjectSelectionHandler(IWorkbenchPage page) {
		super(page);
	}

	@Override
	protected Collection getPreselectedNames() {
		if (projectNames == null) {
			return Collections.EMPTY_LIST;
		}
		return Arrays.asList(projectNames);
	}

	@Override
	protected ArrayList getExistingNames() {
		return new ArrayList(Arrays.asList(projectNames));
	}

	@Override
	protected void updateSelection(IStructuredSelection selection) {
		List names = new ArrayList();
		for (Iterator elements = selection.iterator(); elements.hasNext();) {
			Object selected = elements.next();
			if (selected instanceof ProjectEditPart) {
				Project element = (Project) ((ProjectEditPart) selected)
						.getNotationView().getElement();
				// Shapes whose view has no model element are skipped.
				if (element == null) {
					continue;
				}
				names.add(element.getName());
				// Only the first project shape sets the diagram part; later shapes, and later
				// refreshes, leave it unchanged.
				if (editPart == null) {
					editPart = (DiagramEditPart) ((GraphicalEditPart) selected)
							.getParent();
				}
			}
		}
		// Replaced on every selection change; an empty selection yields an empty array.
		projectNames = (String[]) names.toArray(new String[names.size()]);
	}

}
