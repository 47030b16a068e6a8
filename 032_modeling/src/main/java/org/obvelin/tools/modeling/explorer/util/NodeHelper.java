/*
 * Static helpers over arrays of explorer Node objects. They keep only nodes whose resource exists,
 * reconcile a current child array with the project nodes of several ProjectManager objects, build
 * an input array from those managers and print node trees. Existence is tested through
 * getAdapter(IResource.class), so a null adapter counts as missing.
 */
package org.obvelin.tools.modeling.explorer.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.ProjectManager;

public class NodeHelper {
    public static Object[] toExisting(Object[] objects) {
        Collection<Node> newChildren = new ArrayList<Node>();
        // Objects that are not Node instances are dropped, and kept nodes stay in input order.
        for (Object object : objects) {
            if (object instanceof Node) {
                Node node = (Node) object;
                IResource adapter = (IResource) node.getAdapter(IResource.class);
                if (adapter != null && adapter.exists()) {
                    newChildren.add(node);
                }
            }
        }
        return newChildren.toArray();
    }

    /**
     * Returns null when every holder's project exists, its URI is already among the children and
     * every child is kept; otherwise returns the nodes in holder order, reusing the existing child
     * for a known URI.
     */
    public static Node[] merge(Node[] children, ProjectManager[] holders) {
        Collection<Node> newChildren = new ArrayList<Node>();
        Map<URI, Node> map = new HashMap<URI, Node>();
        for (Node node : children) {
            URI uri = node.getUri();
            map.put(uri, node);
        }

        // With no holders, any existing child means all were removed, so an empty array must be
        // returned instead of null.
        boolean isModified = holders.length == 0 && children.length != 0;
        for (ProjectManager holder : holders) {
            Node node = holder.getProjectNode();
            IResource adapter = (IResource) node.getAdapter(IResource.class);
            if (adapter != null && adapter.exists()) {
                URI uri = node.getUri();
                if (map.containsKey(uri)) {
                    newChildren.add(map.get(uri));
                } else {
                    newChildren.add(node);
                    isModified = true;
                }
            } else {// Deleted
                isModified = true;
            }
        }
        // The size check catches children dropped without setting the flag. With children [A, B]
        // and one existing holder for A, newChildren is [A] and isModified stays false, but 1
        // differs from 2, so [A] is returned.
        if (!isModified && newChildren.size() == children.length) {
            return null;
        }
        return newChildren.toArray(new Node[newChildren.size()]);
    }

    /**
     * Unlike merge, takes every holder's project node without checking that its resource exists.
     */
    public static Node[] toInput(ProjectManager[] holdes) {
        Node[] nodes = new Node[holdes.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = holdes[i].getProjectNode();
        }
        return nodes;
    }

    public static void dump(Node[] inputs) {
        for (int i = 0; i < inputs.length; i++) {
            dumpNode(inputs[i], "");
        }
    }

    /**
     * Each child is cast to Node and printed with two more leading spaces per level.
     */
    private static void dumpNode(Node node, String marge) {
        System.out.println(marge + node.getUri());
        for (Object element : node.getChildren()) {
            Node child = (Node) element;
            dumpNode(child, "  " + marge);

        }
    }
}
