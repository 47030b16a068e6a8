/*
 * Static helpers over explorer root Nodes. Each node is tested for existence by adapting it to an
 * Eclipse IResource. filterExisting and mergeNodes drop nodes whose resource is missing, and
 * mergeNodes also keeps an existing node object whenever a provider's root has the same URI.
 * toNodes and printTrees work on the nodes as given, with no filtering.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.obvelin.tools.modeling.explorer.Node;

public class NodeUtil {

	/**
	 * Keeps the nodes whose resource exists.
	 * @param roots Object[]
	 * @return Object[] of Node
	 */
	public static Object[] filterExisting(Object[] roots) {
		Collection nodes = new ArrayList();
		for (Object element: roots) {
			// Elements that are not Nodes are dropped along with nodes that have no adapter or no
			// existing resource.
			if (element instanceof Node) {
				Node node = (Node) element;
				IResource resource = (IResource) node.getAdapter(IResource.class);
				if(resource!= null && resource.exists()){
					nodes.add(node);
				}				
			}
		}
		return nodes.toArray();
	}
	
	
	/**
	 * Merge the nodes.
	 * @param nodes - Node[]
	 * @param providers - NodeProvider[]
	 * @return Node[], or null if the count is unchanged
	 */
	public static Node[] mergeNodes(Node[] nodes, NodeProvider[] providers) {
		Collection merged = new ArrayList();
		
		// If two input nodes share a URI, the later one overwrites the earlier in this map.
		Map<URI,Node> nodeUriMap = new HashMap<URI,Node>();
		
		for(Node node:nodes){
			nodeUriMap.put(node.getUri(),node);
		}

		for(NodeProvider provider:providers){
			Node node = provider.getRootNode();
			
			boolean exist = false;
			// A provider whose root does not adapt to an existing resource adds nothing to the
			// result.
			IResource nodeResource = (IResource) node.getAdapter(IResource.class);
			if(nodeResource!= null && nodeResource.exists()){
				exist = true;
			}
			if (!exist) {
				continue;
			}
			
			URI providerUri = node.getUri();
			// Reusing the earlier node keeps its identity, and the tree state hanging off it,
			// across refreshes.
			if(nodeUriMap.containsKey(providerUri)){
				// Use previous node
				merged.add(nodeUriMap.get(providerUri));
			}
			else{
				merged.add(node);
			}		
		}
		
		// Only the counts are compared. With 3 old nodes and 3 surviving providers, the result is
		// null even if one URI was swapped for another.
		if(nodes.length == merged.size()){
			return null;
		}		
		return (Node[]) merged.toArray(new Node[merged.size()]);
	}


	/**
	 * Convert NodeProvider[] to Node[]
	 */
	public static Node[] toNodes(NodeProvider[] providers) {
		// Unlike mergeNodes, every provider's root is included here, whether or not its resource
		// exists.
		Node[] nodes = new Node[providers.length];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = providers[i].getRootNode();
		}
		return nodes;
	}

	public static void printTrees(Node[] rootNodes) {
		for (int i = 0; i < rootNodes.length; i++) {
			printNode(rootNodes[i], ""); //$NON-NLS-1$
		}
	}


	/**
	 * Depth-first print. Each level adds two spaces before the node's URI.
	 */
	private static void printNode(Node node, String indent) {
		System.out.println(indent + node.getUri());
		for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();) {
			Node child = (Node) iterator.next();
			printNode(child, "  " + indent); //$NON-NLS-1$
		}
	}
}
