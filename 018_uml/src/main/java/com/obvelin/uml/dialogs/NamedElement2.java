/*
 * A named, identified element holding a list of AttributeDefinition children, with equality over
 * name, id and children, and a clone that copies the child list element by element. Children must
 * be AttributeDefinition instances, since clone and findChild cast each one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.IdentifiedList;

import java.util.Iterator;
import java.util.List;

public class NamedElement2 implements Cloneable {

	public static final String ID_KEY = "id"; //$NON-NLS-1$

	public static final String NAME_KEY = "name"; //$NON-NLS-1$

	private String name;

	private String id;

	protected List children = new IdentifiedList(10);

	public boolean equals(Object obj) {
		if (!(obj instanceof NamedElement2)) {
			return false;
		}
		NamedElement2 other = (NamedElement2) obj;
		if (!objectsEqual(name, other.name)) {
			return false;
		}
		if (!objectsEqual(id, other.id)) {
			return false;
		}
		if (!children.equals(other.children)) {
			return false;
		}
		return true;
	}

	public List getChildren() {
		return children;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * super.clone would share the children list; a fresh list filled with each child's clone keeps
	 * edits to the copy away from the original.
	 */
	protected Object clone() {
		try {
			NamedElement2 result = (NamedElement2) super.clone();
			result.children = new IdentifiedList(children.size());
			Iterator i = children.iterator();
			while (i.hasNext()) {
				AttributeDefinition ad = (AttributeDefinition) i.next();
				result.getChildren().add(ad.clone());
			}
			return result;
		} catch (CloneNotSupportedException e) {
			throw new Error(e.getMessage());
		}
	}

	public String toString() {
		return name;
	}

	/**
	 * Linear scan that returns the first child whose name equals the argument, or null when none
	 * matches.
	 */
	public AttributeDefinition findChild(String name) {
		int i = 0;
		int size = children.size();
		for (; i < size; i++) {
			AttributeDefinition attr = (AttributeDefinition) children.get(i);
			if (attr.getName().equals(name)) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * Null-safe equality: two nulls are equal, one null is not, and otherwise equals decides.
	 */
	protected boolean objectsEqual(Object obj1, Object obj2) {
		if (obj1 == null && obj2 == null) {
			return true;
		}
		if (obj1 == null || obj2 == null) {
			return false;
		}
		return obj1.equals(obj2);
	}

}
