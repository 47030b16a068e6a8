/*
 * A tree node with a name, a used flag and a parent link, whose child nodes live in a ChildList
 * that sets and clears the parent as nodes come and go. This list is separate from the inherited
 * AttributeDefinition children, and equality and cloning cover both lists.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;
import java.util.List;

public class ProfileNode extends NamedElement2 {

	public static final String USED_KEY = "used"; //$NON-NLS-1$

	private boolean used;

	private ProfileNode parent;

	private List children2 = new ChildList(this);

	public ProfileNode(String name, boolean used) {
		setName(name);
		this.used = used;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ProfileNode) || !super.equals(obj)) {
			return false;
		}
		ProfileNode other = (ProfileNode) obj;
		if (used != other.used) {
			return false;
		}
		// Parents are compared with parentsEqual rather than equals, because a full equals on the
		// parent would compare its children, this node among them, and recurse without end.
		if (!parentsEqual(parent, other.parent)) {
			return false;
		}
		if (!objectsEqual(children2, other.children2)) {
			return false;
		}
		return true;
	}

	/**
	 * Compares parent chains by name and used only, without descending into children.
	 */
	private boolean parentsEqual(ProfileNode a, ProfileNode b) {
		while (a != null && b != null) {
			if (a == b) {
				return true;
			}
			if (a.used != b.used || !objectsEqual(a.getName(), b.getName())) {
				return false;
			}
			a = a.parent;
			b = b.parent;
		}
		return a == b;
	}

	public ProfileNode getParent() {
		return parent;
	}

	public void setParent(ProfileNode parent) {
		this.parent = parent;
	}

	public List getChildNodes() {
		return children2;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public Object clone() {
		ProfileNode result = (ProfileNode) super.clone();
		// Object.clone copies the parent reference as it is; each cloned child is added through
		// the new ChildList, which points it at the clone.
		result.children2 = new ChildList(result, children2.size());
		Iterator i = children2.iterator();
		while (i.hasNext()) {
			result.getChildNodes().add(((ProfileNode) i.next()).clone());
		}
		return result;
	}

	public static ProfileNode findByName(List profileNodes, String name) {
		Iterator i = profileNodes.iterator();
		while (i.hasNext()) {
			ProfileNode n = (ProfileNode) i.next();
			if (n.getName().equals(name)) {
				return n;
			}
		}
		return null;
	}

}
