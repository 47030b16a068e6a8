/*
 * Loads the resource at a URI and walks its contents. For each object matching one of the
 * requested types, it adds a new model node to the caller's map, keyed by the object's URI. The
 * ProjectManager turns the type collection into EClasses and also serves as each node's agent
 * provider. The result tells whether any node was added.
 */
package com.obvelin.uml.explorer;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.ModelAgent;
import org.obvelin.tools.modeling.project.ProjectManager;

public class NodeCollector {

	public ProjectManager provider;
	public URI uri;
	public Collection types;

	public NodeCollector(ProjectManager provider, URI uri, Collection types) {
		this.provider = provider;
		this.uri = uri;
		this.types = types;
	}

	public boolean collectNodes(Map children, ResourceSet resourceSet) {
		// Null or empty types means there is nothing to match, so the resource is never loaded.
		if (types == null || types.isEmpty()) {
			return false;
		}
		boolean found = false;
		try {
			Resource res = resourceSet.getResource(uri, true);
			EClass[] classes = provider.targetToTypes(types);
			for (TreeIterator it = res.getAllContents(); it.hasNext();) {
				Object obj = it.next();
				for (int i = 0; i < classes.length; i++) {
					if (classes[i].isInstance(obj)) {
						URI tneUri = EcoreUtil.getURI((EObject) obj);
						// An object already in the map is left as it is and does not count as
						// found.
						if (!children.containsKey(tneUri)) {
							Node tne = ExplorerFactory.eINSTANCE.createModelNode();
							tne.setUri(tneUri);
							tne.setAgent(new ModelAgent(provider, tne));
							children.put(tneUri, tne);
							found = true;
							// Pruning skips the new node's contents, so objects nested in a
							// matched object are not added. An object already present is still
							// descended into.
							it.prune();
						}
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			// A load or traversal failure is only printed; nodes added before it stay in the map
			// and are reported.
			e.printStackTrace();
		}
		return found;
	}
}
