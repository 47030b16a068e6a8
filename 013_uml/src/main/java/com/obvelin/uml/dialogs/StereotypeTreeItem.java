package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the stereotype tree: a stereotype or one of its properties, told apart by its kind
 * (see NodeKinds). It has a name, named values, child nodes and the node that owns it.
 */
public class StereotypeTreeItem {

	private final int kind;

	private String name;

	private final Map properties = new HashMap();

	private final List children = new ArrayList();

	private StereotypeTreeItem owner;

	public StereotypeTreeItem(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public List getChildren() {
		return children;
	}

	/**
	 * The node that owns this one, or null for a root node.
	 */
	public StereotypeTreeItem getParent() {
		return owner;
	}

	public void setOwner(StereotypeTreeItem owner) {
		this.owner = owner;
	}
}
