/*
 * Makes the dependency connections between project nodes match the required bundles that
 * ProjectDependencyCache reports. collectParts indexes project nodes by name and their outgoing
 * dependency connections by key. syncConnections removes from that index every connection the
 * cache still reports, and chains a create command for each reported dependency that has no
 * connection. It then chains a destroy command for whatever is left. The inherited
 * doExecuteWithResult runs that combined command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.ui.ModelKeys;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;

/**
 * Makes the dependency connections between project nodes match ProjectDependencyCache. Missing
 * connections are created and unreported ones are destroyed.
 */
public class ProjectDependencyConnectionsCommand extends DiagramEditCommand {

	public ProjectDependencyConnectionsCommand(DiagramEditPart diagramPart) {
		super(diagramPart);
	}

	@Override
	public void collectParts() {
		List shapes = diagramPart.getChildren();
		// Both maps are rebuilt on each call and sized from the number of child parts.
		shapeParts = new HashMap(shapes.size());
		connectionParts = new HashMap(shapes.size());
		for (Iterator nodes = shapes.iterator(); nodes.hasNext();) {
			// Every diagram child is expected to be a ShapeEditPart. Children whose element is not
			// a Project are skipped.
			ShapeEditPart shapePart = (ShapeEditPart) nodes.next();
			EObject o = shapePart.getNotationView().getElement();
			if (!(o instanceof Project))
				continue;
			Project projectShape = (Project) o;
			String projectName = projectShape.getName();
			// If two nodes share a project name, the later one replaces the earlier one.
			shapeParts.put(projectName, shapePart);
			// Only source connections are read, so each connection is recorded once, from the node
			// it starts at.
			List connections = shapePart.getSourceConnections();
			for (Iterator connectionsIterator = connections.iterator(); connectionsIterator
					.hasNext();) {
				ConnectionNodeEditPart connection = (ConnectionNodeEditPart) connectionsIterator.next();
				EObject eConnection = connection.getNotationView().getElement();
				if (eConnection instanceof Dependency) {
					// This key must equal the one joinArrow builds from the source and target
					// names in syncConnections, or every existing connection would be destroyed
					// and created again.
					String key = ModelKeys
							.dependencyKey((Dependency) eConnection);
					connectionParts.put(key, connection);
				}
			}
		}
	}

	@Override
	public void syncConnections() {
		for (Iterator namesIterator = shapeParts.keySet().iterator(); namesIterator
				.hasNext();) {
			String name = (String) namesIterator.next();
			// Every node kept in shapeParts is expected to be a ProjectEditPart.
			ProjectEditPart part = (ProjectEditPart) shapeParts.get(name);
			Collection projectReferences = ProjectDependencyCache.instance
					.getRequiredBundles(name);
			for (Iterator iterator = projectReferences.iterator(); iterator
					.hasNext();) {
				String reference = (String) iterator.next();
				String key = ModelKeys.joinArrow(name,
						reference);
				// Removing a key marks that connection as still wanted. Whatever is still in the
				// map after the loop gets destroyed.
				Object connection = connectionParts.remove(key);
				// A required bundle with no node on this diagram is skipped. For example, if A
				// requires B and C, only B has a node, and A already has connections to B and D,
				// then A to B is kept, C is ignored, and A to D is destroyed.
				if (connection == null && shapeParts.containsKey(reference)) { // new
					Command connectionCommand = createConnectionCommand(part,
							(ProjectEditPart) shapeParts.get(reference));
					// The first command becomes the chain's head, and later ones are appended in
					// order.
					pendingCommand = pendingCommand == null ? connectionCommand
							: pendingCommand.chain(connectionCommand);
				}
			}
		}
		// also don't forget to delete connections that should not be there
		for (Iterator connectionsIterator = connectionParts
				.values().iterator(); connectionsIterator.hasNext();) {
			// Every connection left in the map is one the cache no longer reports for its source.
			EditPart connection = (EditPart) connectionsIterator.next();
			Command deleteCommand = createDestroyCommand(connection);
			pendingCommand = pendingCommand == null ? deleteCommand
					: pendingCommand.chain(deleteCommand);
		}
	}

	public Command createConnectionCommand(ProjectEditPart source,
			ProjectEditPart target) {
		CreateConnectionViewRequest ccr = CreateViewRequestFactory
				.getCreateConnectionRequest(
						ProjectsElementTypes.dependencyType,
						ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		// Follows the GEF two-phase connection protocol. The source handles the start request and
		// stores its start command in the request, so its return value is ignored. The target then
		// answers the end request with the complete command, or null.
		ccr.setType(RequestConstants.REQ_CONNECTION_START);
		ccr.setSourceEditPart(source);
		source.getCommand(ccr);
		ccr.setTargetEditPart(target);
		ccr.setType(RequestConstants.REQ_CONNECTION_END);
		return target.getCommand(ccr);
	}

}
