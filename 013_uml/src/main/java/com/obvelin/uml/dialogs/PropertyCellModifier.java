package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.custom.TableTreeItem;

/**
 * Cell modifier for the stereotype property tree. getValue receives the node itself, while modify
 * receives the TableTreeItem and unwraps the node from its data.
 */
class PropertyCellModifier implements ICellModifier {
	private boolean enabled;

	final StereotypeEditorPanel owner;

	PropertyCellModifier(StereotypeEditorPanel owner) {
		this.owner = owner;
		enabled = true;
	}

	/**
	 * @see ICellModifier#canModify(Object, String)
	 */
	public boolean canModify(Object element, String property) {
		// Always false, so the viewer opens no cell editor through this modifier, whatever
		// setEditable was given.
		return false;
	}

	/**
	 * @see ICellModifier#getValue(Object, String)
	 */
	public Object getValue(Object element, String property) {
		// Nodes of any kind other than 2 and property nodes with a null value both yield "", never
		// null.
		String result = "";
		StereotypeTreeItem node = (StereotypeTreeItem) element;
		// kind 2 marks a property node
		if (2 == node.getKind()) {
			StereotypePropertyItem prop = (StereotypePropertyItem) node;
			String value = prop.getValue();
			if (value == null) {
				result = "";
			} else {
				result = value;
			}
		}

		return result;
	}

	/**
	 * @see ICellModifier#modify(Object, String, Object)
	 */
	public void modify(Object element, String property, Object value) {
		// The element here is the tree item, not the node, so the node is read from its data.
		StereotypeTreeItem node = (StereotypeTreeItem) ((TableTreeItem) element).getData();

		// only property value support edit like this
		if ("property_value".equals(property)) {
			StereotypePropertyItem prop = (StereotypePropertyItem) node;

			prop.setValue((String) value);

			// refresh the viewer
			owner.refreshTree();

		}
	}

	/**
	 * Enables the modifier
	 * 
	 * @param value
	 *            boolean
	 */
	public void setEditable(boolean value) {
		enabled = value;
	}

}
