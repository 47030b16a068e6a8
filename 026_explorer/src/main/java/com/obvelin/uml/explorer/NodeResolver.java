package com.obvelin.uml.explorer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.obvelin.tools.modeling.explorer.Node;

/**
 * Resolves a node.
 */
public interface NodeResolver {
	/**
	 * The boolean tells the caller whether resolution succeeded for the given URI and resource
	 * set.
	 */
	boolean resolveNode(ResolverContext adapter, URI uri, Node node,
			ResourceSet resourceSet);
}
