/*
 * Indexes the UML metamodel's EClasses with their element types in the UMLClassClientContext and
 * returns the classes to offer as roots. collectTypes walks every EClass in UMLPackage and
 * registers those whose type is not the default one. registerType links each Class subtype to its
 * supertypes, recursing upward, and all steps share the nodes map keyed by EClass. collectRoots
 * then descends from parentless nodes to find the highest classes that have a typed direct child.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.ClientContextManager;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.UMLPackage;

public class ElementTypeIndex {

	private HashMap nodes = new HashMap();

	public Object[] collectTypes() {
		IClientContext clientContext = ClientContextManager.getInstance()
				.getClientContext("UMLClassClientContext");
		Iterator iter = UMLPackage.eINSTANCE.eAllContents();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof EClass) {
				EClass eClass = (EClass) o;
				IElementType elementType2 = ElementTypeRegistry.getInstance()
						.getElementType(eClass, clientContext);
				// Classes that resolve to the default element type are not registered.
				if (!"org.eclipse.gmf.runtime.emf.type.core.default"
						.equals(elementType2.getId())) {
					registerType(clientContext, eClass, elementType2);
				}
			}
		}
		Object[] collectRoots = collectRoots();
		// HashMap iteration gives the roots in no fixed order, so they are sorted by EClass name
		// to give a stable result.
		Arrays.sort(collectRoots, new Comparator() {
			public int compare(Object o1, Object o2) {
				EClass c1 = (EClass) o1;
				EClass c2 = (EClass) o2;
				return c1.getName().compareTo(c2.getName());
			}
		});
		return collectRoots;
	}

	private void registerType(IClientContext clientContext, EClass eClass,
			IElementType elementType) {
		// A type resolved for a different EClass is discarded, so a node only ever carries a type
		// whose EClass is its own.
		if (elementType != null) {
			if (elementType.getEClass() != eClass)
				elementType = null;
		}

		TypeNode node = (TypeNode) this.nodes.get(eClass);
		if (node == null) {
			if (elementType != null)
				node = new TypeNode(elementType);
			else {
				node = new TypeNode(eClass);
			}
			this.nodes.put(eClass, node);
		} else if (elementType != null)
			node.setElementType(elementType);

		// isSuperTypeOf also holds when eClass is Class itself. Only Class and its subtypes get
		// parent links, so the upward recursion stops at supertypes outside that hierarchy.
		if (UMLPackage.eINSTANCE.getClass_().isSuperTypeOf(eClass)) {
			Iterator iter = eClass.getESuperTypes().iterator();
			while (iter.hasNext()) {
				EClass parent = (EClass) iter.next();
				TypeNode parentNode = (TypeNode) this.nodes.get(parent);
				if (parentNode == null) {
					parentNode = new TypeNode(parent);
					this.nodes.put(parent, parentNode);
				}
				parentNode.addChild(eClass);
				node.addParent(parent);
				// Registering the parent with a null type keeps any type it already has, because
				// setElementType is only called for a non-null type.
				registerType(clientContext, parent, null);
			}
		}
	}

	private Object[] collectRoots() {
		Collection roots = new ArrayList();
		Set keys = this.nodes.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Object key = iter.next();
			TypeNode t = (TypeNode) this.nodes.get(key);
			if (t.getParents().isEmpty())
				collectReachable(t.getEClass(), roots);
		}
		return roots.toArray();
	}

	/**
	 * Adds unit and returns as soon as one direct child has an element type; otherwise it descends
	 * into each child. Example: if root R has a typed child C, R is added and nothing below R is
	 * visited. If no child of R is typed, each child is tried in turn.
	 */
	private void collectReachable(EClass unit, Collection result) {
		TypeNode n = (TypeNode) this.nodes.get(unit);
		if (n == null)
			return;

		Iterator iter = n.getChildren().iterator();
		while (iter.hasNext()) {
			EClass child = (EClass) iter.next();
			TypeNode childNode = (TypeNode) this.nodes.get(child);
			if ((childNode != null) && (childNode.getElementType() != null)) {
				result.add(unit);

				return;
			}

		}

		Iterator children = n.getChildren().iterator();
		while (children.hasNext()) {
			EClass next = (EClass) children.next();
			TypeNode node = (TypeNode) this.nodes.get(next);
			if (node != null)
				collectReachable(node.getEClass(), result);
		}
	}

	public TypeNode getNode(EClass eClass) {
		return (TypeNode) this.nodes.get(eClass);
	}

	/**
	 * One EClass in the index. children and parents hold EClass keys into the index map, not
	 * TypeNode objects.
	 */
	public static class TypeNode {
		public IElementType elementType;

		public EClass eClass;

		public Collection children = new HashSet();

		public Collection parents = new HashSet();

		/**
		 * The EClass is taken from the element type, so elementType must not be null here.
		 */
		public TypeNode(IElementType elementType) {
			this.elementType = elementType;

			this.eClass = this.elementType.getEClass();
		}

		public TypeNode(EClass eClass) {
			this.eClass = eClass;
		}

		public Object getKey() {
			return this.eClass;
		}

		public EClass getEClass() {
			return this.eClass;
		}

		public void addChild(EClass eClass) {
			this.children.add(eClass);
		}

		public void addParent(EClass eClass) {
			this.parents.add(eClass);
		}

		public Collection getChildren() {
			return this.children;
		}

		public Collection getParents() {
			return this.parents;
		}

		public IElementType getElementType() {
			return this.elementType;
		}

		public void setElementType(IElementType elementType) {
			this.elementType = elementType;
		}
	}
}
