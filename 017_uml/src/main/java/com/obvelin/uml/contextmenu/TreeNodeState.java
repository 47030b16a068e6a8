package com.obvelin.uml.contextmenu;

import java.util.Collection;

/**
 * Tree node that also tracks selection and expansion; both flags start false, including when built
 * with children and a parent.
 */
public class TreeNodeState extends AbstractTreeNode {
	private boolean selected = false;

	private boolean expanded = false;

	public TreeNodeState() {
	}

	public TreeNodeState(Collection<?> children, TreeContainer parent) {
		super(children, parent);
	}

	/**
	 * @return Returns the selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *            The selected to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return Returns the expanded.
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * @param expanded
	 *            The expanded to set.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
