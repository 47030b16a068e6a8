package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ExportImageWizardTest {

	/**
	 * Without a licence the registered image export wizard adds no pages, and Finish stays
	 * disabled instead of running into the missing file page.
	 */
	@Test
	public void unlicensedWizardHasNoPagesAndCannotFinish() throws Exception {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
				.findWizard("com.obvelin.uml.ExportImageWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		wizard.addPages();
		assertEquals(0, wizard.getPageCount());
		assertFalse(wizard.canFinish());
	}
}
