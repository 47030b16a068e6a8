/*
 * Checks a rule against a URI and a node, with a resource set passed in for the check, and answers
 * true or false.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.config.Rule;

/**
 * Resolves a node.
 */
public interface NodeResolver {
	boolean matches(Rule adapter, URI uri, Node node,
			ResourceSet resourceSet);
}
