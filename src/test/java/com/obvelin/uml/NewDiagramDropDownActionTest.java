/*
 * Checks the New Diagram toolbar pull-down: its action list must hold a Class Diagram entry that
 * creates ClassDiagramNewWizard, and a plain run must open a wizard dialog whose tree lists Class
 * Diagram. A display timer finds and closes that dialog, as run does not return while it is open.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;
import com.obvelin.uml.diagram.ConfigurationWizardNode;

@RunWith(InHost.class)
public class NewDiagramDropDownActionTest {

	/** The toolbar pull-down lists the UML category's new wizards; the Class Diagram item creates that wizard. */
	@Test
	public void pulldownOffersTheClassDiagramWizard() throws Exception {
		Action[] actions = NewDiagramDropDownAction.getNewWizardActions();
		boolean found = false;
		for (int i = 0; i < actions.length; i++) {
			// A later entry with the same text would overwrite found, so the last match decides.
			if ("Class Diagram".equals(actions[i].getText())) {
				found = ((ConfigurationWizardNode) actions[i]).createWizard() instanceof ClassDiagramNewWizard;
			}
		}
		assertTrue(found);
	}

	/** A plain click opens the workbench's New wizard on the UML category: its tree lists Class Diagram. */
	@Test
	public void plainClickOpensTheNewWizardOnTheUmlCategory() {
		final Display display = Display.getCurrent();
		final boolean[] listed = new boolean[1];
		// Polls every 200 ms for a WizardDialog shell, checks the top-level items of its first
		// Tree for Class Diagram, closes it and stops polling.
		Runnable closer = new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof WizardDialog) {
						for (TreeItem item : Widgets.find(shells[i], Tree.class).getItems()) {
							listed[0] |= "Class Diagram".equals(item.getText());
						}
						shells[i].close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		};
		display.timerExec(200, closer);
		try {
			new NewDiagramDropDownAction().run();
		} finally {
			// Cancels the timer if run returned without the dialog having been found.
			display.timerExec(-1, closer);
		}
		assertTrue(listed[0]);
	}
}
