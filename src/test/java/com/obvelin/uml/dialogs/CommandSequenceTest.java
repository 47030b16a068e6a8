package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

public class CommandSequenceTest {

	/** A command that writes "do name" and "undo name" to the log. */
	private static Command logged(final List<String> log, final String name) {
		return new Command() {
			public void execute() {
				log.add("do " + name);
			}

			public void undo() {
				log.add("undo " + name);
			}
		};
	}

	/** Redo after undo runs the sequence's edits again. */
	@Test
	public void redoRunsTheEditsAgain() {
		List<String> log = new ArrayList<String>();
		CommandSequence sequence = new CommandSequence();
		sequence.add(logged(log, "a"));
		sequence.execute();
		sequence.undo();
		sequence.redo();
		assertEquals(Arrays.asList("do a", "undo a", "do a"), log);
	}

	/** A sequence of two edits undoes them newest first. */
	@Test
	public void undoRunsNewestFirst() {
		List<String> log = new ArrayList<String>();
		CommandSequence sequence = new CommandSequence();
		sequence.add(logged(log, "a"));
		sequence.add(logged(log, "b"));
		sequence.execute();
		sequence.undo();
		assertEquals(Arrays.asList("do a", "do b", "undo b", "undo a"), log);
	}
}
