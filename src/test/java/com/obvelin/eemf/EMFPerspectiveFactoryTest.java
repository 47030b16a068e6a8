/*
 * Opens the registered eEMF perspective in the active window, checks its id and that the
 * Properties and Outline views are present. It then closes the perspective and restores the
 * previous one in finally, so later host tests see the workbench as it was.
 */
package com.obvelin.eemf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class EMFPerspectiveFactoryTest {

	/**
	 * The registered eEMF perspective opens in the workbench window with its bottom folder's
	 * Properties view and the Outline beside the editor area.
	 */
	@Test
	public void perspectiveOpensWithItsViews() throws Exception {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IPerspectiveDescriptor before = window.getActivePage().getPerspective();
		IWorkbenchPage page = workbench.showPerspective("com.obvelin.eemf.EMFPerspective", window);
		try {
			assertEquals("com.obvelin.eemf.EMFPerspective", page.getPerspective().getId());
			assertNotNull(page.findView("org.eclipse.ui.views.PropertySheet"));
			assertNotNull(page.findView("org.eclipse.ui.views.ContentOutline"));
		} finally {
			// With both flags false, parts are not saved and the page stays open, so
			// setPerspective can bring back the earlier perspective on the same page.
			page.closePerspective(page.getPerspective(), false, false);
			page.setPerspective(before);
		}
	}
}
