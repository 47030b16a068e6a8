/*
 * Decides whether a contributing model applies to a node in the explorer. matches loads the
 * model's resource, requires its first root to be a DiagramEditModel, and takes that model's
 * source object. If the rule has targets, the source object must also sit at the node's URI and be
 * an instance of at least one target EClass.
 */
package com.obvelin.eemf;

import com.obvelin.uml.explorer.NodeResolver;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.config.Rule;
import org.obvelin.tools.modeling.project.config.Target;

public class EditModelResolver implements NodeResolver {
	public boolean matches(Rule context, URI contributingModel, Node targetNode, ResourceSet set) {
		// Passing true makes the resource set load the resource on demand if it is not already
		// present.
		Resource resource = set.getResource(contributingModel, true);
		List contents = resource.getContents();
		// A resource with no roots cannot hold a diagram model, so it never matches.
		if (contents == null || contents.isEmpty()) {
			return false;
		}
		Object targetModel = contents.get(0);
		if (!(targetModel instanceof DiagramEditModel)) {
			return false;
		}
		DiagramEditModel diagramModel = (DiagramEditModel) targetModel;
		Object diagram = diagramModel.getSourceObject();
		// No type constraint
		if (context.getTargets().isEmpty()) {
			// Returning here skips the URI comparison below, so a rule without targets matches any
			// node once the diagram model is found.
			return true;
		}
		if (!(diagram instanceof EObject)) {
			return false;
		}
		// The source object's full URI, including its fragment, must equal the node's URI for the
		// type checks to run.
		URI modelUri = EcoreUtil.getURI((EObject) diagram);
		if (!modelUri.equals(targetNode.getUri())) {
			return false;
		}
		Iterator iterator = context.getTargets().iterator();
		while (iterator.hasNext()) {
			Target descriptor = (Target) iterator.next();
			// Each target names an EClass by URI, resolved and loaded through the same resource
			// set. The first class that accepts the source object makes the rule match.
			URI typeUri = URI.createURI(descriptor.getType());
			EClass metaClass = (EClass) set.getEObject(typeUri, true);
			if (metaClass.isInstance(diagram)){
				return true;
			}
		}
		return false;
	}

}
