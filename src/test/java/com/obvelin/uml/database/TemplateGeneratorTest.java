package com.obvelin.uml.database;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.host.InHost;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TemplateGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Velocity's own messages reach the database plug-in's log through the log system the
	 * generator names (DatabaseVelocityLogSystem): a template that is not in the template folder
	 * is logged there as an error, and the generation fails.
	 */
	@Test
	public void velocityErrorsGoToThePluginLog() {
		final List<String> errors = new ArrayList<String>();
		ILogListener listener = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				if (status.getSeverity() == IStatus.ERROR) {
					errors.add(status.getMessage());
				}
			}
		};
		DatabasePlugin.getPlugin().getLog().addLogListener(listener);
		try {
			new TemplateGenerator("nothere.vm", folder.getRoot().getAbsolutePath()) {
				protected String getOutputPath() {
					return folder.getRoot().getAbsolutePath();
				}

				protected void postProcess() {
				}
			}.generate();
			fail("a missing template generates");
		} catch (DatabaseException expected) {
		} finally {
			DatabasePlugin.getPlugin().getLog().removeLogListener(listener);
		}
		assertTrue(errors.toString(), errors.toString().contains("nothere.vm"));
	}
}
