/*
 * Collects GEF commands that create project nodes on a diagram and runs them as one chained
 * command on the diagram's command stack. Callers such as AddElementsActionHandler queue nodes
 * with addProjectAt and then call execute, which first appends connection-building commands when
 * the diagram's wire options ask for them. execute does not clear the pending chain.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.support.DiagramLocations;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;

public class DiagramCommandBuilder {
    /** command to collect the creation of projects */
    private Command pendingCommand = null;
    /** diagram where the nodes are placed */
    private DiagramEditPart diagramEditPart;
    public DiagramCommandBuilder(DiagramEditPart diagramEditPart) {
        this.diagramEditPart = diagramEditPart;
    }
	/**
	 * DiagramLocations returns a draw2d point; it is copied into an SWT point here and turned back
	 * into a draw2d point in createProjectCommand.
	 */
	public void addAtDefaultLocation(String projectName) {
        Point location = DiagramLocations.getDefaultLocation(diagramEditPart);
        addProjectAt(projectName, new org.eclipse.swt.graphics.Point(location.x, location.y));
    }
	/**
     * Adds a project at the given location, unless the diagram
     * already contains a project of that name.
     * @param projectName
     * @param location
     */
    public void addProjectAt(String projectName, org.eclipse.swt.graphics.Point location) {
        if (! containsProject(projectName)) {
            appendCommand(createProjectCommand(projectName, location));
        }
    }
	/**
	 * Looks only at nodes already in the diagram, by name, not at creation commands still pending
	 * in this builder.
	 */
	private boolean containsProject(String projectName) {
        return diagramEditPart.getChildrenByName().containsKey(projectName);
    }
    /**
     * Collect command into the Builder.
     * @param command
     */
    public void appendCommand(Command command) {
        // The first command starts the chain and each later one is chained after it, so commands
        // run in the order they were appended.
        if (pendingCommand == null) {
            pendingCommand = command;
        } else {
            pendingCommand = pendingCommand.chain(command);
        }
    }
    /**
     * Each call appends the connection commands again before returning the chain.
     */
    public Command getCommand() {
        appendPendingCommands();
        return pendingCommand;
    }
    private void appendPendingCommands() {
    	if(DiagramOptionsHelper.showsWires(diagramEditPart)) {
    		appendCommand(new ICommandProxy(new ProjectDependencyConnectionsCommand(diagramEditPart)));
    	}
        if (DiagramOptionsHelper.showsUnusedWires(diagramEditPart)) {
            appendCommand(new ICommandProxy(new ProjectConnectionsBuilder(diagramEditPart)));
        }
    }
    public void execute() {
        // force the creation of connections
        Command command = getCommand();
        // A builder that collected nothing and needs no connection commands has a null chain; then
        // nothing is executed and no refresh is scheduled.
        if (command != null) {
            diagramEditPart.getDiagramEditDomain().getDiagramCommandStack()
                    .execute(command);
            diagramEditPart.scheduleRefresh();
        }
    }
    /**
     * Builds a shape-creation request for the project element type at the given point, carries the
     * name in the request's extended data under "project.name", and asks the diagram edit part for
     * the matching command.
     */
    public Command createProjectCommand(String projectName, org.eclipse.swt.graphics.Point location) {
        CreateViewRequest request = CreateViewRequestFactory
                .getCreateShapeRequest(ProjectsElementTypes.projectType,
                        ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
        request.setLocation(new Point(location.x, location.y));
        request.getExtendedData().put("project.name", projectName);
        return diagramEditPart.getCommand(request);
    }
}
