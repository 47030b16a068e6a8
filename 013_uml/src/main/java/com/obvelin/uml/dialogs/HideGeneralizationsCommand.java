/*
 * Combines a generalization hide step with the trigger compound it fills with delete commands, and
 * exposes the viewer whose edit part registry that step reads.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalViewer;

public class HideGeneralizationsCommand extends CompoundEditCommand {

	GraphicalViewer viewer;

	public HideGeneralizationsCommand(GraphicalViewer viewer,
			ClassBaseEditor editor, CheckedTreeState selection) {
		HideGeneralizationsTrigger cLast = new HideGeneralizationsTrigger(this);
		HideGeneralizationsUndoCommand cDelete = new HideGeneralizationsUndoCommand(
				this, editor, selection, cLast);
		this.viewer = viewer;
		add(cDelete);
		add(cLast);
		setLabel(Messages.get(506)); //$NON-NLS-1$
	}
}
