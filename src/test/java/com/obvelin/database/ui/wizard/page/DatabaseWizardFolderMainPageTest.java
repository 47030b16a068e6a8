package com.obvelin.database.ui.wizard.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.misc.ResourceAndContainerGroup;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseWizardFolderMainPageTest {

	/**
	 * On a project, with no link target, the page is complete only for the name of a new folder: an
	 * empty name (the project alone) or the name of an existing folder leaves it incomplete.
	 */
	@Test
	public void emptyOrExistingFolderNameIsNotValid() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbfolderpage");
		project.create(null);
		project.open(null);
		project.getFolder("old").create(true, true, null);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			DatabaseWizardFolderMainPage page = new DatabaseWizardFolderMainPage(null, "folder",
					new StructuredSelection(project));
			page.createControl(shell);
			ResourceAndContainerGroup group = DatabaseWizardFolderMainPage.getResourceGroup(page);
			group.setResource("db");
			assertTrue(page.validatePage());
			group.setResource("");
			assertFalse(page.validatePage());
			group.setResource("old");
			assertFalse(page.validatePage());
		} finally {
			shell.dispose();
		}
	}
}
