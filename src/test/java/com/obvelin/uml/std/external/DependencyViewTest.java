package com.obvelin.uml.std.external;

import static org.junit.Assert.assertNull;

import com.obvelin.host.InHost;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DependencyViewTest {

	/**
	 * The dependency view opens under its class name (as DependencyView.show and the eDepend
	 * perspective ask for it); without a licence for dependency analysis it shows the notice in
	 * place of the dependency tree.
	 */
	@Test
	public void opensWithLicenceNoticeWithoutLicence() throws Exception {
		DependencyView view = (DependencyView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(DependencyView.class.getName());
		assertNull(view.viewer);
	}
}
