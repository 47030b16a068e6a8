package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.obvelin.tools.modeling.explorer.Node;

public class NodeUtils {

	/**
	 * Returns an array of the nodes whose resources still exist.
	 */
	public static Object[] filterExisting(Object[] elements) {
		Collection existing = new ArrayList();
		for (Object element : elements) {
			// Non-node elements are dropped. So are nodes whose adapter gives no IResource, or
			// whose resource no longer exists.
			if (element instanceof Node) {
				Node node = (Node) element;
				IResource resource = (IResource) node
						.getAdapter(IResource.class);
				if (resource != null && resource.exists())
					existing.add(node);
			}
		}
		return existing.toArray();
	}

	/**
	 * Builds the new list from the descriptors and keeps the existing node instance for any URI
	 * already present, so that node's state survives. Descriptors whose resource is missing are
	 * skipped. Returns null when the merged list equals the existing list.
	 */
	public static Node[] mergeByUri(Node[] existings, ModelDescriptor[] ms) {
		Collection model = new ArrayList();
		Map last = new HashMap();
		for (Node element : existings) {
			// Nodes are keyed by URI, and when two existing nodes share a URI the later one wins.
			last.put(element.getUri(), element);
		}
		for (ModelDescriptor m : ms) {
			Node node = m.getNode();
			IResource resource = (IResource) node
					.getAdapter(IResource.class);
			if (resource == null || !resource.exists())
				continue;
			URI uri = node.getUri();
			if (last.containsKey(uri)) {
				model.add(last.get(uri));
			} else {
				model.add(node);
			}
		}
		Node[] merged = (Node[]) model.toArray(new Node[model.size()]);
		if (Arrays.equals(existings, merged)) {
			// Not changed
			return null;
		}
		return merged;
	}

	public static Node[] toNodes(ModelDescriptor[] ms) {
		Node[] nodes = new Node[ms.length];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = ms[i].getNode();
		}
		return nodes;
	}

	public static void printTree(Node[] children) {
		for (int i = 0; i < children.length; i++) {
			printNode(children[i], "");
		}
	}

	/**
	 * Each level of depth adds two spaces in front. Reading the children also refreshes each
	 * node's agent.
	 */
	private static void printNode(Node node, String prefix) {
		System.out.println(prefix + node.getUri());
		for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
			Node child = (Node) i.next();
			printNode(child, "  " + prefix);
		}
	}

}
