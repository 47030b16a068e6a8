package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.uml.diagram.CompilationUnitRewriter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

public class CommandExecutorTest {

	private final List log = new ArrayList();

	private class Step implements EditCommand {
		final String name;
		final boolean fails;
		boolean enabled = true;

		Step(String name, boolean fails) {
			this.name = name;
			this.fails = fails;
		}

		public void onStart(IProgressMonitor monitor) {
		}

		public void onEnd(IProgressMonitor monitor) {
		}

		public void onCancel(IProgressMonitor monitor) {
		}

		public void onError(Exception t) {
			log.add("error " + name);
		}

		public CompilationUnitRewriter getPostAction() {
			return null;
		}

		public boolean getEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void applyChanges(IProgressMonitor monitor) {
			log.add("apply " + name);
			if (fails) {
				throw new IllegalStateException(name);
			}
		}
	}

	/** A failing step stops the run (the dialog then restores its values); disabled steps are skipped. */
	@Test
	public void failingStepStopsTheRunAndDisabledStepsAreSkipped() {
		CommandExecutor executor = new CommandExecutor();
		Step disabled = new Step("label", false);
		disabled.setEnabled(false);
		executor.add(disabled);
		executor.add(new Step("end", true));
		executor.add(new Step("link", false));

		assertFalse(executor.execute(new NullProgressMonitor()));
		assertEquals("[apply end, error label, error end, error link]", log.toString());
	}
}
