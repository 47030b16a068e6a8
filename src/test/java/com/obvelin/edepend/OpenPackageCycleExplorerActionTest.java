package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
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
}
