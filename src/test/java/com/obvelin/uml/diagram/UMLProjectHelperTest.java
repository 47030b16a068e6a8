package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.dialogs.NatureUtils;

@RunWith(InHost.class)
public class UMLProjectHelperTest {

	/**
	 * A project set up by an older release (its .project names the legacy std nature and builder)
	 * counts as a UML project: the ids are rewritten to the additional nature and builder in place.
	 */
	@Test
	public void legacyNatureAndBuilderIdsAreMigrated() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("legacy");
		File dir = project.getWorkspace().getRoot().getLocation().append("legacy").toFile();
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, ".project"));
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>legacy</name>"
				+ "<comment></comment><projects></projects><buildSpec><buildCommand>"
				+ "<name>" + NatureUtils.LEGACY_BUILDER_IDS.get(0) + "</name><arguments></arguments></buildCommand></buildSpec>"
				+ "<natures><nature>com.obvelin.uml.std.Nature</nature></natures></projectDescription>\n").getBytes("UTF-8"));
		out.close();
		project.create(null);
		project.open(null);

		try {
			assertTrue(UMLProjectHelper.hasAdditionalNature(project, null));
			IProjectDescription desc = project.getDescription();
			assertFalse(desc.hasNature("com.obvelin.uml.std.Nature"));
			assertEquals(UMLProjectHelper.ADDITIONAL_BUILDER_ID, desc.getBuildSpec()[0].getBuilderName());
		} finally {
			// other classes count the workspace's UML projects
			project.delete(true, null);
		}
	}
}
