package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Extension;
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
 * A Command that synchronizes the extension connections between the projects
 * shown on a Diagram with the model.
 * 
 */
public class ProjectConnectionsBuilder extends DiagramEditCommand {

	/**
	 * Constructor needs the Diagram whose Elements will be processed by the
	 * Command.
	 * 
	 * @param diagramPart
	 *            the Diagram to be processed.
	 */
	public ProjectConnectionsBuilder(DiagramEditPart diagramPart) {
		super(diagramPart);
	}

	/**
	 * Collect all Elements already reflected in the Diagram.
	 */
	@Override
	public void collectParts() {
		// Every diagram child is cast to ShapeEditPart. Shapes are keyed by project name, and
		// extension connections by their ConnectionKeys key. Only each shape's source connections
		// are gathered, so each connection is seen once, from its source end.
		List children = diagramPart.getChildren();
		shapeParts = new HashMap(children.size());
		connectionParts = new HashMap(children.size());
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			ShapeEditPart ep = (ShapeEditPart) iter.next();
			EObject obj = ep.getNotationView().getElement();
			if (obj instanceof Project) {
				Project prj = (Project) obj;
				shapeParts.put(prj.getName(), ep);
				List conns = ep.getSourceConnections();
				for (Iterator iter2 = conns.iterator(); iter2.hasNext();) {
					ConnectionNodeEditPart conn = (ConnectionNodeEditPart) iter2.next();
					EObject connEl = conn.getNotationView().getElement();
					if (connEl instanceof Extension) {
						Extension ext = (Extension) connEl;
						connectionParts.put(ModelKeys.extensionKey(ext), conn);
					}
				}
			}
		}
	}

	/**
	 * Synchronize connections between model Elements and their diagram
	 * counterparts.
	 */
	@Override
	public void syncConnections() {
		// Matching entries are removed from connectionParts as they are found. After the first
		// loop, it holds only connections the registry no longer reports, and the second loop
		// destroys them. All commands are chained into pendingCommand, which stays null when
		// nothing changes.
		boolean removed;

		for (Iterator iterator = shapeParts.keySet().iterator(); iterator.hasNext();) {
			String sourceName = (String) iterator.next();
			ProjectEditPart source = (ProjectEditPart) shapeParts.get(sourceName);
			Collection targets = ProjectDependencyCache.instance.getExtensionIds(sourceName);
			for (Iterator iterator2 = targets.iterator(); iterator2.hasNext();) {
				String targetName = (String) iterator2.next();
				// buildKey must give the same key that getKey gives for the matching Extension.
				// Otherwise existing connections are destroyed and re-created.
				String key = ModelKeys.joinNamespace(sourceName, targetName);

				// If a diagram element exists, keep it
				removed = connectionParts.remove(key) != null;

				// If it's not on the diagram but both of its ends are,
				// then create a diagram element
				if (!removed && shapeParts.containsKey(targetName)) {
					Command cmd = createConnectionCommand(source, (ProjectEditPart) shapeParts.get(targetName));
					pendingCommand = pendingCommand == null ? cmd : pendingCommand.chain(cmd);
				}
			}
		}

		// Last, remove all non-model connections
		for (Iterator iterator = connectionParts.values().iterator(); iterator.hasNext();) {
			EditPart part = (EditPart) iterator.next();
			Command destroy = createDestroyCommand(part);
			pendingCommand = pendingCommand == null ? destroy : pendingCommand.chain(destroy);
		}
	}

	/**
	 * The request is sent in two phases. The start phase goes to the source, and its result is
	 * dropped, because the call only prepares the request. The end phase goes to the target and
	 * returns the command that creates the connection.
	 */
	public Command createConnectionCommand(ProjectEditPart source, ProjectEditPart target) {
		CreateConnectionViewRequest ccvr = CreateViewRequestFactory.getCreateConnectionRequest(ProjectsElementTypes.extensionType, ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		ccvr.setType(RequestConstants.REQ_CONNECTION_START);
		ccvr.setSourceEditPart(source);
		source.getCommand(ccvr);

		ccvr.setTargetEditPart(target);
		ccvr.setType(RequestConstants.REQ_CONNECTION_END);
		return target.getCommand(ccvr);
	}
}
