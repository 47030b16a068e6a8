package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.CycleTypeWizardPage;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.wizard.CycleExplorerDialog;
import com.obvelin.uml.wizard.CycleExplorerWizard;

@RunWith(InHost.class)
public class OpenPackageCycleExplorerActionTest {

	/**
	 * Package Cycles on a selection holding a Java project opens the cycle explorer wizard on
	 * package cycles. (Its Finish analyses the project's UML model, which the edition supplies.)
	 */
	@Test
	public void opensTheCycleExplorerWizardOnPackageCycles() throws Exception {
		IProject project = JavaProjects.create("cycles");

		final IWizardPage[] shown = new IWizardPage[1];
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				for (Shell shell : Display.getCurrent().getShells()) {
					if (shell.getData() instanceof CycleExplorerDialog) {
						shown[0] = ((CycleExplorerDialog) shell.getData()).getCurrentPage();
						((CycleExplorerDialog) shell.getData()).close();
					}
				}
			}
		});
		OpenPackageCycleExplorerAction action = new OpenPackageCycleExplorerAction();
		action.selectionChanged(null, new StructuredSelection(new Object[] { "text", JavaCore.create(project) }));
		action.run(null);

		assertTrue(shown[0] instanceof CycleTypeWizardPage);
		assertEquals(CycleType.PACKAGE, ((CycleExplorerWizard) shown[0].getWizard()).getCycleType());
	}

	/**
	 * Class Cycles on a project with no classes: Finish on the options page runs the search, which
	 * finds no cycles (without a licence the licence notices show first), warns so, and the wizard
	 * closes on OK.
	 */
	@Test
	public void finishOnAProjectWithoutCyclesWarnsAndClosesTheWizard() throws Exception {
		IProject project = JavaProjects.withSource("acyclic", "src").getProject();

		final Display display = Display.getCurrent();
		final CycleExplorerDialog[] wizard = new CycleExplorerDialog[1];
		final List<Class<?>> shown = new ArrayList<Class<?>>();
		display.timerExec(200, new Runnable() {
			int rounds;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof MessageDialog) {
						shown.add(shell.getData().getClass());
						((MessageDialog) shell.getData()).close();
					} else if (shell.getData() instanceof CycleExplorerDialog && wizard[0] == null) {
						wizard[0] = (CycleExplorerDialog) shell.getData();
						final Button finish = finishButton(shell);
						if (finish.isEnabled()) {
							display.asyncExec(new Runnable() {
								public void run() {
									finish.notifyListeners(SWT.Selection, new Event());
								}
							});
						}
					}
				}
				if (wizard[0] != null && wizard[0].getShell() == null) {
					return;
				}
				if (++rounds < 150) {
					display.timerExec(200, this);
				} else if (wizard[0] != null) {
					wizard[0].close();
				}
			}
		});
		OpenClassCycleExplorerAction action = new OpenClassCycleExplorerAction();
		action.selectionChanged(null, new StructuredSelection(JavaCore.create(project)));
		action.run(null);

		assertTrue(shown.toString(), shown.contains(MessageDialog.class));
		assertEquals(Window.OK, wizard[0].getReturnCode());
	}

	private static Button finishButton(Composite parent) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && Integer.valueOf(IDialogConstants.FINISH_ID).equals(child.getData())) {
				return (Button) child;
			}
			if (child instanceof Composite && finishButton((Composite) child) != null) {
				return finishButton((Composite) child);
			}
		}
		return null;
	}
}
