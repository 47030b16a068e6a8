package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A node of the javadoc tag trees: the document root, a tag or an attribute of a tag, told apart
 * by the kind given at creation. A node put into another node's children list takes that node as
 * its parent, so the editors can add, remove and reorder through getChildren() alone.
 */
public class TagNode {

	private final int kind;

	private TagNode parent;

	private String name;

	private final Map properties = new HashMap();

	private final List children = new ArrayList() {

		public boolean add(Object child) {
			((TagNode) child).parent = TagNode.this;
			return super.add(child);
		}

		public Object set(int index, Object child) {
			((TagNode) child).parent = TagNode.this;
			return super.set(index, child);
		}

		public void add(int index, Object child) {
			((TagNode) child).parent = TagNode.this;
			super.add(index, child);
		}

		public boolean addAll(Collection c) {
			for (Iterator i = c.iterator(); i.hasNext();)
				((TagNode) i.next()).parent = TagNode.this;
			return super.addAll(c);
		}

		public boolean addAll(int index, Collection c) {
			for (Iterator i = c.iterator(); i.hasNext();)
				((TagNode) i.next()).parent = TagNode.this;
			return super.addAll(index, c);
		}
	};

	public TagNode(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public TagNode getParent() {
		return parent;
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

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}
}
