/*
 * Opens the diagram properties dialog on a state diagram that has a board and the description
 * "old". It sets the dialog's private description text reflectively and presses OK. It then
 * executes and undoes the command the dialog built, checking the diagram's description after each
 * step.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.database.WizardRuns;
import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;

@RunWith(InHost.class)
public class DiagramPropertiesDialogTest {

	/**
	 * The description edited in the dialog is what the diagram reports after OK, and undo restores
	 * the old one.
	 */
	@Test
	public void okStoresTheEditedDescription() throws Exception {
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			DiagramEditModel diagram = EditmodelFactory.defaultFactory.createStateDiagramEditModel();
			// The board is set on the diagram before the dialog is built on it.
			diagram.setBoard(BoardFactory.eINSTANCE.createBoard());
			diagram.setDescription2("old");
			DiagramPropertiesDialog dialog = new DiagramPropertiesDialog(shell, diagram, viewer);
			dialog.setBlockOnOpen(false);
			dialog.open();
			((StyledText) WizardRuns.get(dialog, DiagramPropertiesDialog.class, "description")).setText("new");
			// After OK the test runs the dialog's command itself. The diagram is only checked
			// after that execute, and again after the undo.
			dialog.okPressed();

			dialog.getCommand().execute();
			assertEquals("new", diagram.getDescription());
			dialog.getCommand().undo();
			assertEquals("old", diagram.getDescription());
		} finally {
			shell.dispose();
		}
	}
}
