/*
 * Reacts to a project change by selecting the diagram child that matches the project's name and
 * then executing the edit part's commands, in that order.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.projectui.ProjectChangeListener;

import org.eclipse.core.resources.IProject;

public class DiagramProjectListener extends ProjectChangeListener {

	final DiagramEditPart editPart;
	
	public DiagramProjectListener(DiagramEditPart editPart) {
		this.editPart = editPart;
	}

	
	public void onProjectChanged(IProject project) {
		// The project must be non-null, because its name is read directly.
		DiagramEditPart.selectChild(editPart, project.getName());
		DiagramEditPart.executeCommands(editPart);
	}

}
