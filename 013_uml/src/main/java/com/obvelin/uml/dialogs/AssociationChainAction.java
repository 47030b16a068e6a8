/*
 * When run, shows every Association in the target collection through one chained GEF command
 * executed by the edit part, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Association;

class AssociationChainAction extends AbstractTargetAction {
	final AbstractClassifierEditPart editor;
	private final String commandLabel;

	AssociationChainAction(AbstractClassifierEditPart fire2,
			String text, ImageDescriptor descriptor, Object target, String label) {
		super(text, descriptor, target);
		this.editor = fire2;
		this.commandLabel = label;
	}

	public void run() {
		// This named command heads the chain; with an empty collection it is the only command
		// executed.
		Command cmd = new AssociationChainCommand(this,commandLabel);
		// The copy is detached from the figure's bounds, and it is never shifted, so every
		// association gets the same rectangle.
		Rectangle bounds = editor.getFigure().getBounds().getCopy();
		for (Iterator iter = ((Collection) getTarget()).iterator(); iter.hasNext();) {
			Association a = (Association) iter.next();
			cmd = cmd.chain(new ShowAssociationCommand(
					editor.getEditingDomain(), a, bounds));
		}
		editor.executeCommand(cmd);
		editor.updateState();
	}

}
