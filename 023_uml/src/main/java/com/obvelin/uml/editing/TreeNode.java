/*
 * Implements a named tree node with an integer kind, a parent link and a list of children. The
 * children list updates each child's parent link when the child is added or removed one at a time.
 * Each node also holds a small property map stored as two parallel arrays, which is searched
 * linearly and reallocated on every insertion or removal.
 */
package com.obvelin.uml.editing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class TreeNode {

	private String name;
	// Keeps the parent link of every child in step with the list
	private List children = new ArrayList() {
		private static final long serialVersionUID = 1L;

		// The parent is set before insertion, so a node that is not a TreeNode fails the cast and
		// is never stored.
		public void add(int index, Object o) {
			((TreeNode) o).setParent(TreeNode.this);
			super.add(index, o);
		}

		public boolean add(Object o) {
			((TreeNode) o).setParent(TreeNode.this);
			return super.add(o);
		}

		// Bulk operations are rejected because they would bypass the per-element parent updates.
		public boolean addAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		public boolean addAll(int index, Collection c) {
			throw new UnsupportedOperationException();
		}

		public Object remove(int index) {
			TreeNode obj = (TreeNode) get(index);
			if (obj != null)
				obj.setParent(null);
			return super.remove(index);
		}

		public boolean remove(Object o) {
			((TreeNode) o).setParent(null);
			return super.remove(o);
		}

		public boolean removeAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		public boolean retainAll(Collection c) {
			throw new UnsupportedOperationException();
		}
	};
	/**
	 * keys and values are parallel and always the same length, and both are null when the node has
	 * no properties.
	 */
	private String[] keys;
	private Object[] values;
	private int kind;
	private TreeNode parent;

	public TreeNode() {
	}

	public TreeNode(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public List getChildren() {
		return children;
	}

	/**
	 * Returns the value for the first matching key, or null when the key is absent or the node has
	 * no properties.
	 */
	public Object getProperty(String k) {
		if (keys == null)
			return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(k))
				return values[i];
		}
		return null;
	}

	public void setProperty(String k, Object v) {
		// A null value removes the key, so null can never be stored as a property value.
		if (v == null) {
			if (keys == null)
				return;
			int i = 0;
			for (; i < keys.length; i++) {
				if (keys[i].equals(k))
					break;
			}
			if (i == keys.length)
				return;
			// Removing the last property returns both arrays to null rather than leaving empty
			// arrays.
			if (keys.length == 1) {
				keys = null;
				values = null;
			} else {
				// Example: for keys [a, b, c] with b at i = 1, a is copied first, then c shifts
				// into index 1, giving [a, c].
				String[] tmpKeys = new String[keys.length - 1];
				Object[] tmpValues = new Object[values.length - 1];
				System.arraycopy(keys, 0, tmpKeys, 0, i);
				System.arraycopy(keys, i + 1, tmpKeys, i, tmpKeys.length - i);
				System.arraycopy(values, 0, tmpValues, 0, i);
				System.arraycopy(values, i + 1, tmpValues, i, tmpValues.length
						- i);
				keys = tmpKeys;
				values = tmpValues;
			}
			return;
		}
		if (keys == null) {
			keys = new String[] { k };
			values = new Object[] { v };
			return;
		}
		// An existing key keeps its position and only has its value replaced.
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(k)) {
				values[i] = v;
				return;
			}
		}
		// A new key is appended at the end, so properties keep their insertion order.
		String[] tmpKeys = new String[keys.length + 1];
		Object[] tmpValues = new Object[values.length + 1];
		System.arraycopy(keys, 0, tmpKeys, 0, keys.length);
		System.arraycopy(values, 0, tmpValues, 0, values.length);
		tmpKeys[keys.length] = k;
		tmpValues[values.length] = v;
		keys = tmpKeys;
		values = tmpValues;
	}

	public String toString() {
		return name;
	}

	/**
	 * Returns the first child whose name equals the key; a null key matches nothing.
	 */
	public TreeNode findChild(String key) {
		if (key == null)
			return null;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			TreeNode child = (TreeNode) iterator.next();
			if (key.equals(child.getName()))
				return child;
		}
		return null;
	}
}
