package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EPackage;

/**
 * A node of the model explorer tree: the element it shows, its parent and its height, the number
 * of nodes above it. A node adapts to its element's types; the resource of a model element is the
 * one of the nodes above it.
 */
public class ExplorerNode implements IAdaptable {

	private final Object element;
	private final ExplorerNode parent;
	private final int height;
	private Object[] children;

	public ExplorerNode(int height) {
		this(null, null, height);
	}

	public ExplorerNode(Object element, ExplorerNode parent) {
		this(element, parent, parent == null ? 0 : parent.getHeight() + 1);
	}

	private ExplorerNode(Object element, ExplorerNode parent, int height) {
		this.element = element;
		this.parent = parent;
		this.height = height;
	}

	public Object getElement() {
		return element;
	}

	public ExplorerNode getParent() {
		return parent;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * The children are made once, on the first call.
	 */
	public Object[] getChildren() {
		if (children == null) {
			children = createChildren();
		}
		return children;
	}

	/**
	 * A package shows its subpackages, then its classifiers.
	 */
	protected Object[] createChildren() {
		List nodes = new ArrayList();
		if (element instanceof EPackage) {
			EPackage ePackage = (EPackage) element;
			for (Object sub : ePackage.getESubpackages()) {
				nodes.add(new ExplorerNode(sub, this));
			}
			for (Object classifier : ePackage.getEClassifiers()) {
				nodes.add(new ExplorerNode(classifier, this));
			}
		}
		return nodes.toArray();
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(element)) {
			return element;
		}
		if (adapter == IResource.class && parent != null) {
			return parent.getAdapter(adapter);
		}
		return null;
	}
}
