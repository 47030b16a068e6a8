/*
 * Checks that PackageInfoComposite reads the Javadoc of package-info.java into its text field,
 * that save writes the edited text back in the same comment layout before the package declaration,
 * and that a new composite reads the saved comment again.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class PackageInfoCompositeTest {

	/**
	 * The package dialog's info tab shows the comment of package-info.java; save puts the edited
	 * comment in place of the old one, before the package declaration, where the tab reads it again.
	 */
	@Test
	public void saveReplacesThePackageComment() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("packageinfo");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()) },
				project.getFullPath().append("bin"), null);
		IPackageFragment fragment = javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null);
		fragment.createCompilationUnit("package-info.java", "/**\n * Old text.\n */\npackage shop;\n", true, null);
		// Disposing this shell in finally also disposes both composites created on it.
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			PackageInfoComposite tab = new PackageInfoComposite(shell, fragment, null);
			// The text field is expected to be the tab's first child.
			Text text = (Text) tab.getChildren()[0];
			// The composite strips the comment markers, so only the line's text is shown.
			assertEquals("Old text.", text.getText());
			text.setText("Orders and invoices.");
			tab.save();
			// The whole source is compared exactly, so save must keep the comment layout and leave
			// the package line unchanged.
			assertEquals("/**\n * Orders and invoices.\n */\npackage shop;\n",
					fragment.getCompilationUnit("package-info.java").getSource());
			Text again = (Text) new PackageInfoComposite(shell, fragment, null).getChildren()[0];
			assertEquals("Orders and invoices.", again.getText());
		} finally {
			shell.dispose();
		}
	}
}
