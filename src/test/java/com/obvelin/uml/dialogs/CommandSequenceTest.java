package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

public class CommandSequenceTest {

	/** Redo after undo runs the sequence's edits again. */
	@Test
	public void redoRunsTheEditsAgain() {
		final List<String> log = new ArrayList<String>();
		CommandSequence sequence = new CommandSequence();
		sequence.add(new Command() {
			public void execute() {
				log.add("do");
			}

			public void undo() {
				log.add("undo");
			}
		});
		sequence.execute();
		sequence.undo();
		sequence.redo();
		assertEquals(Arrays.asList("do", "undo", "do"), log);
	}

	/** A sequence of two edits undoes them newest first. */
	@Test
	public void undoRunsNewestFirst() {
		final List<String> log = new ArrayList<String>();
		CommandSequence sequence = new CommandSequence();
		for (final String name : new String[] { "a", "b" }) {
			sequence.add(new Command() {
				public void execute() {
					log.add("do " + name);
				}

				public void undo() {
					log.add("undo " + name);
				}
			});
		}
		sequence.execute();
		sequence.undo();
		assertEquals(Arrays.asList("do a", "do b", "undo b", "undo a"), log);
	}
}
