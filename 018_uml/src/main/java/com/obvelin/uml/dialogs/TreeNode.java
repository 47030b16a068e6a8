/*
 * A named tree node with an integer kind and a small key-value store held in two parallel arrays.
 * Children live in a ChildList2, so adding or removing one through getChildren also sets or clears
 * that child's parent. findChild scans the direct children by name.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;
import java.util.List;

public class TreeNode  {
	
	private List children = new ChildList2(this);
	private TreeNode parent;
	private String name;
	private int kind;
	private String[] keys;
	private Object[] values;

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
		return this.name;
	}
	
	public List getChildren() {
		return children;
	}
	/**
	 * A linear scan over the keys; null means the key is absent or nothing is stored.
	 */
	public Object getValue(String key) {
		if (keys == null) {
			return null;
		}
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				return values[i];
			}
		}
		return null;
	}
	
	/**
	 * A null value deletes the key, any other value replaces an existing entry or is appended.
	 * Each insert or delete copies both arrays to a new length, keeping the indexes of keys and
	 * values aligned. Example delete: keys a, b, c with key b gives i = 1; a is copied, then c
	 * moves to index 1, giving a, c.
	 */
	public void setValue(String key,Object value) {
		if (value == null) {  //Delete
			if (keys == null) {
				return;
			}
			int i = 0;
			for (; i < keys.length; i++) {
				if (keys[i].equals(key)) {
					break;
				}
			}			
			if (i == keys.length) {
				return;
			}
			// Removing the last entry resets both arrays to null, the state every null check here
			// treats as empty.
			if (keys.length == 1) {
				keys = null;
				values = null;
			} else {
				String[] newKeys = new String[keys.length - 1];
				Object[] newValues = new Object[values.length - 1];
				System.arraycopy(keys, 0, newKeys, 0, i);
				System.arraycopy(keys, i + 1, newKeys, i, newKeys.length - i);
				System.arraycopy(values, 0, newValues, 0, i);
				System.arraycopy(values, i + 1, newValues, i,
						newValues.length - i);
				keys = newKeys;
				values = newValues;
			}
			return;
		}
		if (keys == null) {
			keys = new String[] {key};
			values = new Object[] {value};
			return;
		}
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {  //Replace
				values[i] = value;
				return;
			}
		}
		
		String[] newKeys = new String[keys.length + 1];
		Object[] newValues = new Object[values.length + 1];
		System.arraycopy(keys, 0, newKeys, 0, keys.length);
		System.arraycopy(values, 0, newValues, 0, values.length);
		newKeys[keys.length] = key;
		newValues[values.length] = value;
		this.keys = newKeys;
		this.values = newValues;
	}
	
	
	@Override
	public String toString() {
		return name;
	}

	/**
	 * A null name returns null without searching; otherwise the first child in list order with an
	 * equal name wins, and unnamed children never match.
	 */
	public TreeNode findChild(String name) {
		if (name == null) {
			return null;
		}
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			TreeNode component = (TreeNode)i.next();
			if (name.equals(component.getName())) {
				return component;
			}
		}
		return null;
	}
	
}
