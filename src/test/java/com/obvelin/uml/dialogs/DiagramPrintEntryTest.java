/*
 * Checks that the Print entry of a diagram's context menu ends in the page set-up dialog. A
 * profile diagram file is created, loaded through a fresh editor's model storage and shown in a
 * viewer configured as the editor would configure it. The editor's context menu is then built on
 * that viewer. While the print action runs, a self-rescheduling timer closes every JFace window
 * that is not a workbench window and records each one's class, so the test can assert which dialog
 * appeared.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.ProfileDiagramEditor;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

@RunWith(InHost.class)
public class DiagramPrintEntryTest {

	/**
	 * Behind the editor's licence check (its setInput), the Print entry of a diagram's context
	 * menu, in the viewer the diagram editors make (createGraphicalViewer), opens the page set-up
	 * of the diagram on the host's printer.
	 */
	@Test
	public void printEntryOpensThePageSetUp() throws Exception {
		IFile file = NewDiagrams.create("com.obvelin.uml.ProfileDiagramNewWizard", JavaProjects.create("printEntry"),
				"print.prd");
		ProfileDiagramEditor editor = new ProfileDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		// The loaded diagram gets the editor's model storage as its domain factory before it is
		// set as the viewer's contents.
		diagram.setDomainFactory(editor.getModelStorage());
		Shell shell = new Shell();
		final List<Object> shown = new ArrayList<Object>();
		final Runnable closer = new Runnable() {
			public void run() {
				// The runnable re-arms itself first, so it keeps polling every 200 ms until the
				// finally block cancels it.
				Display.getCurrent().timerExec(200, this);
				for (Shell each : Display.getCurrent().getShells()) {
					// Only shells whose data is a JFace Window are closed. Workbench windows are
					// skipped so the host's own window stays open.
					if (!each.isDisposed() && each.getData() instanceof Window && !(each.getData() instanceof IWorkbenchWindow)) {
						shown.add(each.getData().getClass());
						((Window) each.getData()).close();
					}
				}
			}
		};
		try {
			// the viewer as the editor configures it
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.createControl(shell);
			viewer.setRootEditPart(new DiagramRootEditPart());
			viewer.setEditDomain(new DefaultEditDomain(editor));
			viewer.setEditPartFactory(editor.createEditPartFactory());
			viewer.setContents(diagram);
			// the editor's actions the menu places (registered when the editor opens)
			NewDiagrams.registerMenuActions(editor, "item-zoom-in", "item-zoom-out", "item-zoom-none", "item-zoom-fit-window");
			ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
			menu.menuAboutToShow(menu);
			IAction print = null;
			for (IContributionItem item : menu.getItems()) {
				if (item instanceof ActionContributionItem
						&& Messages.getMessage(429).equals(((ActionContributionItem) item).getAction().getText())) {
					print = ((ActionContributionItem) item).getAction();
				}
			}
			// The timer is armed just before run, so any dialog that run opens is closed from the
			// event loop and run can return.
			Display.getCurrent().timerExec(200, closer);
			print.run();
		} finally {
			// A negative delay cancels the pending closer, so it stops polling once the test is
			// over.
			Display.getCurrent().timerExec(-1, closer);
			shell.dispose();
		}
		// The list of recorded classes is the failure message, showing which windows opened if the
		// page set-up was not among them.
		assertTrue(shown.toString(), shown.contains(PageSetupDialog.class));
	}
}
