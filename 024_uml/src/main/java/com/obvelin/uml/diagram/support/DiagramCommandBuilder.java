/*
 * Collects diagram changes into one chained GEF command and runs it on the diagram's command
 * stack, so they undo as a single step. Project shapes are added by name, and names already on the
 * diagram are skipped. When the command is fetched, wire-building commands are appended according
 * to the diagram's options.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.ProjectConnectionsBuilder;
import com.obvelin.uml.diagram.ProjectDependencyConnectionsCommand;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;

public class DiagramCommandBuilder {
	/**
	 * Head of the chain; null until the first command is added.
	 */
	private Command command = null;
	private DiagramEditPart editPart;

	public DiagramCommandBuilder(DiagramEditPart editPart) {
		this.editPart = editPart;
	}

	public void addProject(String name) {
		// Converts the draw2d default location into the SWT point that addProjectAt expects.
		Point location = DiagramLocations.getDefaultLocation(editPart);
		addProjectAt(name, new org.eclipse.swt.graphics.Point(location.x,
				location.y));
	}

	public void addProjectAt(String name, org.eclipse.swt.graphics.Point location) {
		// Names already present as children are skipped, so repeated calls do not create duplicate
		// shapes.
		if (!hasProject(name)) {
			chainCommand(createProjectCommand(name, location));
		}
	}

	private boolean hasProject(String name) {
		return editPart.getChildrenByName().containsKey(name);
	}

	public void chainCommand(Command chainedCommand) {
		// Chaining keeps earlier commands first, so they run in the order they were added.
		if (command == null) {
			command = chainedCommand;
		} else {
			command = command.chain(chainedCommand);
		}
	}

	protected Command getCommand() {
		// Each call appends the optional commands again.
		addOptionalCommands();
		return command;
	}

	private void addOptionalCommands() {

		// The two option checks are independent, so either command, both or neither may be
		// appended.
		if (DiagramOptionsHelper.showsUnusedWires(editPart)) {
			chainCommand(new ICommandProxy(new ProjectConnectionsBuilder(editPart)));
		}

		if (DiagramOptionsHelper.showsWires(editPart)) {
			chainCommand(new ICommandProxy(new ProjectDependencyConnectionsCommand(
					editPart)));
		}
	}

	public void executeCommands() {
		Command command = getCommand();
		// If nothing was added and no option applies, nothing runs and no refresh is scheduled.
		if (command != null) {
			editPart.getDiagramEditDomain().getDiagramCommandStack().execute(
					command);
			editPart.scheduleRefresh();
		}
	}

	protected Command createProjectCommand(String name,
			org.eclipse.swt.graphics.Point location) {
		CreateViewRequest request = CreateViewRequestFactory
				.getCreateShapeRequest(ProjectsElementTypes.projectType,
						ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		request.setLocation(new Point(location.x, location.y));
		// The project name travels in the request's extended data, and the diagram part supplies
		// the command that handles the request.
		request.getExtendedData().put("project.name", name);
		return this.editPart.getCommand(request);
	}
}
