package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.WireOption;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.ui.ReferenceKeys;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * A Builder class that creates UI Elements in a Diagram for a given model
 * Diagram.
 * 
 */
public class DiagramBuilder {

	/**
	 * Populate a Diagram with the filtered project wires.
	 * 
	 * @param pkg
	 *            the model Diagram whose projects are read
	 * @param options
	 *            the project options
	 */
	public static Diagram buildDiagram(com.obvelin.uml.project.projects.Diagram pkg, ProjectDiagramOptions options) {
		// Every project in the model gets a node plus a child node, whether or not it is selected.
		// Edges start only from selected names. Unselected nodes without edges are pruned
		// afterwards, but only for wire mask 1.
		int wiredMask = options.getWireOption();

		List names = options.getProjectNames();
		Diagram diagram = ViewService.createDiagram(pkg, DiagramEditPart.defaultName, ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		Map projectToNode = new HashMap();
		Map nameToProject = new HashMap();

		for (Iterator iter = pkg.getProjects().iterator(); iter.hasNext();) {
			Project curr = (Project) iter.next();
			// A later project with the same name replaces the earlier one in both maps, but both
			// nodes stay in the diagram.
			Node view = ViewService.createNode(diagram, curr, ProjectsVisualIDRegistry.visualIdToString(1001), ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
			projectToNode.put(curr.getName(), view);
			nameToProject.put(curr.getName(), curr);
			ViewService.createNode(view, curr, ProjectsVisualIDRegistry.visualIdToString(4001), ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		}

		for (Iterator iter = names.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			Node source = (Node) projectToNode.get(name);
			Project sourcePack = (Project) nameToProject.get(name);

			for (Iterator iter2 = projectToNode.keySet().iterator(); iter2.hasNext();) {
				String targetName = (String) iter2.next();
				if (targetName.equals(name)) {
					continue;
				}
				Node target = (Node) projectToNode.get(targetName);

				Project targetPack = (Project) nameToProject.get(targetName);
				// When both tests hold, only the edge from source to target is created for this
				// pair from this side. Outgoing edges run from target to source, with the
				// dependency built in the same reversed order; a selected target that draws that
				// edge itself as its incoming one is left to do so, so it is not drawn twice.
				if (targetPack != null) {
					if (isWiredIncoming(wiredMask, name, targetName)) {
						ViewService.createEdge(source, target, ProjectDependencyCache.createDependency(sourcePack, targetPack), ProjectsVisualIDRegistry.visualIdToString(3001), ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					} else if (isWiredOutgoing(wiredMask, name, targetName)
							&& !(names.contains(targetName) && isWiredIncoming(wiredMask, targetName, name))) {
						ViewService.createEdge(target, source, ProjectDependencyCache.createDependency(targetPack, sourcePack), ProjectsVisualIDRegistry.visualIdToString(3001), ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					}
				}
			}
			// Extension edges are drawn only to projects that have a node; other targets are
			// skipped. The label is computed from the newly created Extension.
			if (WireOption.isExtension(wiredMask)) {
				Collection ext = ProjectDependencyCache.instance.getExtensionIds(name);
				for (Iterator iterExten = ext.iterator(); iterExten.hasNext();) {
					String extName = (String) iterExten.next();
					Node target = (Node) projectToNode.get(extName);
					Project targetPack = (Project) nameToProject.get(extName);
					if (target != null) {
						Extension create = ProjectDependencyCache.createExtension(sourcePack, targetPack);
						create.setPoint(ReferenceKeys.extensionKey(create));

						ViewService.createEdge(source, target, create, ProjectsVisualIDRegistry.visualIdToString(3002), ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					}
				}
			}
		}
		removeIsolatedNodes(diagram, projectToNode, options);
		return diagram;
	}

	/**
	 * The mask is compared for exact values, so a combined mask other than 15, for example 6,
	 * draws no dependency edges. The registry is queried for every pair before the mask check.
	 */
	private static boolean isWiredOutgoing(int wiredMask, String name, String targetName) {
		Collection outgoingWires = ProjectDependencyCache.instance.getDependentBundles(name);
		return (wiredMask == 4 || wiredMask == 15) && outgoingWires.contains(targetName);
	}

	private static boolean isWiredIncoming(int wiredMask, String name, String targetName) {
		Collection incomingWires = ProjectDependencyCache.instance.getRequiredBundles(name);
		return (wiredMask == 2 || wiredMask == 15) && incomingWires.contains(targetName);
	}

	/**
	 * When the wire option is 1, prune the unselected nodes that have no
	 * connections to other nodes.
	 * 
	 * @param diagram
	 *            the Diagram that will contain all Diagram Elements
	 * @param projNodeMap
	 *            the Projects that are reflected in the Diagram
	 * @param options
	 *            the configuration properties
	 */
	private static void removeIsolatedNodes(Diagram diagram, Map projNodeMap, ProjectDiagramOptions options) {
		if (options.getWireOption() != 1) {
			return; // nothing to do
		}
		List projIds = options.getProjectNames();

		// Selected projects are never pruned, even without edges. removeChild changes only the
		// diagram, not projNodeMap, so iterating its keys here is unaffected.
		for (Iterator it = projNodeMap.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			if (projIds.contains(name)) {
				continue;
			}
			Node node = (Node) projNodeMap.get(name);
			if (node.getSourceEdges().isEmpty() && node.getTargetEdges().isEmpty()) {
				diagram.removeChild(node);
			}
		}
	}

	/** Not instantiable. */
	private DiagramBuilder() {
	}
}
