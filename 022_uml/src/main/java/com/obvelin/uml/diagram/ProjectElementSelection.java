/*
 * Element selection dialog whose choices are the projects from ResourceUtil.getProjects(),
 * whatever input model it is given.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

public class ProjectElementSelection extends ElementSelectionBase {

	public ProjectElementSelection(Shell parent, GraphicalEditModel input) {
		super(parent, input);
	}

	@Override
	public void initElements(GraphicalEditModel input) {
		setElements(ResourceUtil.getProjects());
	}

}
