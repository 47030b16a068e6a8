/*
 * Shows the content's diagram elements, then applies classifier positions as the second step of
 * one labelled compound.
 */
package com.obvelin.uml.dialogs;

public class ShowElementsCommand extends CompoundEditCommand {

	public ShowElementsCommand(ClassBaseEditor editor, String content) {
		add(new ShowDiagramElementCommand(editor, content));
		add(new ApplyClassifierPositionsCommand(editor));
		setLabel(Messages.get(209)); //$NON-NLS-1$
	}

}
