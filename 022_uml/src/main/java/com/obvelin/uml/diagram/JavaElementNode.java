/*
 * Graph node holding one Java element, a visited flag for traversals and, for each related node,
 * the set of UML dependencies that link them. Nodes serve as map keys with Object identity
 * equality, and they sort and print by element name.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

/**
 * Represents a node in a graph containing one Java element and its interconnections
 * to the Java elements that the Java element it represents uses.
 * Used to hold data represented by dependencies.
 */
public class JavaElementNode implements Comparable {

    private IJavaElement element;
    private boolean visited;
    /**
     * Maps each related node to a Set of Dependency objects. Adding the same dependency twice
     * keeps a single entry.
     */
    private Map dependencies = new HashMap();

    public JavaElementNode(IJavaElement element) {
        this.element = element;
    }

    public void addDependency(JavaElementNode related, Dependency d) {
        Set newDependencies = (Set) dependencies.get(related);
        if (newDependencies == null) {
            newDependencies = new HashSet();
            dependencies.put(related, newDependencies);
        }
        newDependencies.add(d);
    }

    public Collection getDependencies(JavaElementNode related) {
        // Returns null for a node that was never passed to addDependency.
        return (Collection) dependencies.get(related);
    }

    public Collection getRelatedElements() {
        return dependencies.keySet();
    }

    public void markVisited() {
        visited = true;
    }

    public boolean isVisited() {
        return visited;
    }

    public void clearElement() {
        // After this call, toString and compareTo throw NullPointerException, so call it only once
        // the node will no longer be sorted or printed.
        element = null;
    }

    public String toString() {
        return element.getElementName();
    }

    public int compareTo(Object o) {
        return element.getElementName().compareTo(((JavaElementNode) o).element.getElementName());
    }

    public IJavaElement getElement() {
        return element;
    }
}
