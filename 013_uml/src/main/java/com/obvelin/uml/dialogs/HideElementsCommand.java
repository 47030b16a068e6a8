/*
 * Groups a hide step, the trigger compound that step fills with delete commands, and a position
 * pass into one labelled command. The hide step reads the viewer field while it executes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalViewer;

public class HideElementsCommand extends CompoundEditCommand {

	GraphicalViewer viewer;

	public HideElementsCommand(GraphicalViewer viewer, ClassBaseEditor editor,
			CheckedTreeState selection) {
		HideTriggerCommand cLast = new HideTriggerCommand(this);
		HideEditModelsCommand cDelete = new HideEditModelsCommand(this, editor,
				selection, cLast);
		this.viewer = viewer;
		add(cDelete);
		add(cLast);
		add(new ApplyClassifierPositionsCommand(editor));
		setLabel(Messages.get(209)); //$NON-NLS-1$
	}
}
