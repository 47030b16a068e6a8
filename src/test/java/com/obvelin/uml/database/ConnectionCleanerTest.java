/*
 * Runs in the host workspace. A templates folder is built in a temp directory, and a workspace
 * project holds its own copy of one template. The test checks that cleanUp copies in only the
 * missing template, leaves the project's own file unchanged, and makes the copied one visible to
 * the workspace.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ConnectionCleanerTest {

	/**
	 * Parent folders are made first, since FileWriter does not create them.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	/**
	 * A templates project gets the templates it lacks from the plug-in's folder, keeps the ones
	 * it has, and shows them in the workspace.
	 */
	@Test
	public void projectGetsTheTemplatesItLacks() throws Exception {
		File source = Files.createTempDirectory("templates").toFile();
		write(new File(source, "Torque/sql/base/Control.vm"), "plugin control");
		write(new File(source, "Torque/sql/base/table.vm"), "plugin table");
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("templatesProject");
		project.create(null);
		project.open(null);
		// The project's own table.vm is written straight to disk through java.io, not through the
		// workspace API.
		write(project.getLocation().append("Torque/sql/base/table.vm").toFile(), "own table");

		ConnectionCleaner.cleanUp(new Path(source.getAbsolutePath()), project, new NullProgressMonitor());

		// exists() on the workspace file is true only once the workspace knows the copied
		// Control.vm, not merely when it is on disk.
		assertTrue(project.getFile("Torque/sql/base/Control.vm").exists());
		// The project's table.vm is read from disk; it must still say "own table", so existing
		// templates are not overwritten.
		assertEquals("own table", new String(Files.readAllBytes(project.getLocation()
				.append("Torque/sql/base/table.vm").toFile().toPath())));
	}
}
