/*
 * Splits an edited label into a node name and, after the first colon, a stereotype. Before
 * applying them, it remembers the old name and stereotype so undo can restore both.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

/**
 * Sets the name and, after a colon, the stereotype of a node from the edited
 * label text.
 */
public class NodeNameTypeCommand extends CollaborationCommand {

	public static final CollaborationCommand INSTANCE = new NodeNameTypeCommand();

	private String previousStateName;

	/**
	 * @see com.obvelin.uml.diagram.CollaborationCommand#execute()
	 */
	@Override
	public void execute() {
		String newStateName = null;
		NodeEditModel node = (NodeEditModel) model;
		// The inherited description field holds the previous name; undo reads it back.
		description = node.getName();
		previousStateName = node.getStereotype();
		// For "Order : Pending", colon is 6, giving the name "Order" and the stereotype "Pending".
		// Without a colon, the whole label is used untrimmed as the name, and the stereotype
		// becomes null.
		int colon = label.indexOf(':');
		String newName;
		if (colon == -1) {
			newName = label;
		} else {
			newName = label.substring(0, colon).trim();
			newStateName = label.substring(colon + 1).trim();
		}
		node.setName(newName);
		node.setStereotype(newStateName);
		node.refresh();
	}

	/**
	 * @see com.obvelin.uml.diagram.CollaborationCommand#undo()
	 */
	@Override
	public void undo() {
		NodeEditModel node = (NodeEditModel) model;
		node.setName(description);
		node.setStereotype(previousStateName);
		node.refresh();
	}

}
