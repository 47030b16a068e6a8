package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.support.UpdateProjectCommand;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Edit Policy that allows dropping external {@link IJavaProject} objects into a
 * {@link DiagramEditPart}.
 * 
 */
public class ProjectDropEditPolicy extends DiagramDragDropEditPolicy {

	/**
	 * Called to create commands for dropping {@link IJavaProject} objects. A
	 * compound command will be created.
	 * 
	 * @param dropRequest
	 *            The {@link IJavaProject} objects to be added.
	 * @return A {@link Command} instance that adds all above instances to the
	 *         {@link DiagramEditPart} of the active editor.
	 */
	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		// Chains one command per dropped Java project that is not already on the diagram. Other
		// dropped objects are ignored. Returns null when nothing new was dropped.
		Command compound = null;
		DiagramEditPart dep = getDiagramHost();
		final Map existingProjectNames = dep.getChildrenByName();
		for (Iterator iter = dropRequest.getObjects().iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof IJavaProject) {
				IJavaProject jp = (IJavaProject) next;
				String name = jp.getElementName();
				if (existingProjectNames.containsKey(name)) {
					continue; // no dupes
				}
				CreateViewRequest ccvr = CreateViewRequestFactory.getCreateShapeRequest(ProjectsElementTypes.projectType, ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				ccvr.setLocation(dropRequest.getLocation());
				// The name is handed over under the same key that UpdateProjectCommand reads the
				// project name from.
				ccvr.getExtendedData().put(UpdateProjectCommand.PROJECT_NAME, name);
				Command cmd = dep.getCommand(ccvr);
				compound = compound == null ? cmd : compound.chain(cmd);
			}
		}
		// A single connection rebuild is appended after all shape commands, so it runs after the
		// new shapes are created. The wires option takes precedence over the unused-wires option.
		// The label is set only when a rebuild is appended.
		if (compound != null) {
			if (DiagramOptionsHelper.showsWires(dep)) {
				compound = compound.chain(new ICommandProxy(new ProjectDependencyConnectionsCommand(dep)));
				compound.setLabel(ClassDiagramMessages.drop_project);
			} else if (DiagramOptionsHelper.showsUnusedWires(dep)) {
				compound = compound.chain(new ICommandProxy(new ProjectConnectionsBuilder(dep)));
				compound.setLabel(ClassDiagramMessages.drop_project);
			}
		}
		return compound;
	}

	/**
	 * Return the {@link DiagramEditPart} of the active editor.
	 * 
	 * @return {@link DiagramEditPart}
	 */
	private DiagramEditPart getDiagramHost() {
		return (DiagramEditPart) getHost();
	}
}
