/*
 * Creates workspace projects and drives the static add and remove calls of AdditionalNature,
 * reading the project description back to check natures and build spec. A second test runs a full
 * build and watches a static flag on DependencyBuilder.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DependencyBuilder;

@RunWith(InHost.class)
public class AdditionalNatureTest {

	/**
	 * Adding the additional nature replaces a legacy nature and installs the additional builder once,
	 * last in the build spec; removing it takes the builder out again.
	 */
	@Test
	public void natureInstallsAndRemovesTheAdditionalBuilder() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("additional");
		project.create(null);
		project.open(null);
		IProjectDescription desc = project.getDescription();
		ICommand legacy = desc.newCommand();
		legacy.setBuilderName("com.obvelin.uml.std.Builder");
		// The spec starts with only the legacy builder, so a length of 1 after adding shows that
		// the legacy builder was replaced, not kept beside the new one.
		desc.setBuildSpec(new ICommand[] { legacy });
		project.setDescription(desc, null);

		AdditionalNature.addAdditionalNature(project, new NullProgressMonitor());
		assertTrue(project.hasNature("com.obvelin.additional.Nature"));
		ICommand[] spec = project.getDescription().getBuildSpec();
		assertEquals(1, spec.length);
		assertEquals(NatureUtils.ADDITIONAL_BUILDER_ID, spec[0].getBuilderName());

		AdditionalNature.removeAdditionalNature(project, new NullProgressMonitor());
		assertTrue(!project.hasNature("com.obvelin.additional.Nature"));
		// With the legacy builder already gone, removing the nature leaves an empty build spec.
		assertEquals(0, project.getDescription().getBuildSpec().length);
	}

	/** A build of a project with the nature runs the builder the nature installs. */
	@Test
	public void buildRunsTheAdditionalBuilder() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("additionalBuild");
		project.create(null);
		project.open(null);
		AdditionalNature.addAdditionalNature(project, new NullProgressMonitor());
		// The flag is static, so it is reset first; a true value afterward then comes only from
		// this build.
		DependencyBuilder.initialized = false;
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertTrue(DependencyBuilder.initialized);
	}
}
