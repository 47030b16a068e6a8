package com.obvelin.uml.core;

import java.util.ArrayList;

/**
 * The nodes of a DiagramGraph, each in a slot whose number is the node's index. A slot freed by
 * remove is taken again by the next add.
 */
public class NodeList implements Cloneable {

	private ArrayList slots = new ArrayList();

	private int size;

	/**
	 * Puts the node into the lowest free slot and sets its index to that slot.
	 */
	public void add(GraphicElement node) {
		int index = slots.indexOf(null);
		if (index == -1) {
			index = slots.size();
			slots.add(null);
		}
		addAt(node, index);
	}

	/**
	 * Puts the node into the given slot, which must be free, and sets its index to it.
	 */
	public void addAt(GraphicElement node, int index) {
		while (slots.size() <= index) {
			slots.add(null);
		}
		slots.set(index, node);
		node.index = index;
		size++;
	}

	/**
	 * Null for a free slot or an index past the last slot.
	 */
	public GraphicElement getNode(int index) {
		if (index < 0 || index >= slots.size()) {
			return null;
		}
		return (GraphicElement) slots.get(index);
	}

	public void remove(int index) {
		if (getNode(index) != null) {
			slots.set(index, null);
			size--;
		}
	}

	public int size() {
		return size;
	}

	public int slotCount() {
		return slots.size();
	}

	/**
	 * The highest index in use, -1 when the list is empty.
	 */
	public int maxIndex() {
		for (int i = slots.size() - 1; i >= 0; i--) {
			if (slots.get(i) != null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The lowest index in use, -1 when the list is empty.
	 */
	public int firstIndex() {
		return nextIndex(-1);
	}

	/**
	 * The lowest index in use above the given one, -1 when there is none.
	 */
	public int nextIndex(int index) {
		for (int i = index + 1; i < slots.size(); i++) {
			if (slots.get(i) != null) {
				return i;
			}
		}
		return -1;
	}

	public GraphicElement first() {
		return getNode(firstIndex());
	}

	public GraphicElement next(GraphicElement node) {
		return getNode(nextIndex(node.index));
	}

	/**
	 * The copy holds clones of the nodes, in the same slots.
	 */
	public Object clone() {
		try {
			NodeList result = (NodeList) super.clone();
			result.slots = new ArrayList(slots.size());
			for (int i = 0; i < slots.size(); i++) {
				GraphicElement node = (GraphicElement) slots.get(i);
				result.slots.add(node == null ? null : node.clone());
			}
			return result;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
