/*
 * Binds the standard GMF diagram action bars to the projects diagram editor, giving both its
 * editor class and its editor id.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

public class ProjectsDiagramActionBarContributor extends
		DiagramActionBarContributor {

	protected Class getEditorClass() {
		return ProjectsDiagramEditor.class;
	}

	protected String getEditorId() {
		return "com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorID";
	}
}
