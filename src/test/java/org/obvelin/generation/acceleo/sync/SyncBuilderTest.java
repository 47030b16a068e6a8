/*
 * Checks that a synchronizing generation run sets up the sync builder. The test writes a minimal
 * model file, launches ChainRunner on an enabled GenerationContext and expects the builder first
 * in the project's build spec, with no .uml.chain file left. It then changes the model and runs an
 * incremental build, expecting the context to take the file's new modification stamp.
 */
package org.obvelin.generation.acceleo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.generation.ChainRunner;
import com.obvelin.uml.generation.GenerationContext;

@RunWith(InHost.class)
public class SyncBuilderTest {

	/**
	 * A synchronizing generation run installs the sync builder in the project; a later change of the
	 * model makes the next build generate again, which takes the model's new stamp.
	 */
	@Test
	public void generationInstallsTheBuilderThatRegeneratesAChangedModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("synced");
		project.create(null);
		project.open(null);
		IFile model = project.getFile("shop.uml");
		// The model only needs to exist as a workspace file; its content is the smallest XML
		// element.
		model.create(new ByteArrayInputStream("<uml/>".getBytes()), true, null);
		// The context names the project and the model's workspace path; it is enabled before the
		// launch.
		GenerationContext context = new GenerationContext(project, "/synced/shop.uml");
		context.setEnabled(true);

		// An empty action list is passed, so the run's effect checked below is the builder set-up.
		ChainRunner.launch(context, new ArrayList(), new NullProgressMonitor());

		// Index 0 of the build spec is checked, so the builder must come first.
		assertEquals("org.obvelin.generation.acceleo.builder", project.getDescription().getBuildSpec()[0]
				.getBuilderName());
		assertFalse(project.getFile(".uml.chain").exists());

		// Overwriting the contents (force true, no local history) gives the file a new
		// modification stamp.
		model.setContents(new ByteArrayInputStream("<uml name='shop'/>".getBytes()), true, false, null);
		// The incremental build runs the installed builder on the changed file.
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		// The context's stamp must equal the file's current stamp after the build.
		assertEquals(model.getModificationStamp(), context.getModificationStamp());
	}
}
