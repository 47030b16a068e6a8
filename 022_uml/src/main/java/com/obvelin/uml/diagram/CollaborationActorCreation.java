/*
 * Node edit part for a collaboration actor edit model; it passes the model, link string, project
 * and edit context unchanged to NodeEditPartBase.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.core.resources.IProject;

public class CollaborationActorCreation extends NodeEditPartBase {
	public CollaborationActorCreation(CollaborationActorEditModel element,
			String link, IProject project, EditContext diagramContext) {
		super(element, link, project, diagramContext);
	}
}
