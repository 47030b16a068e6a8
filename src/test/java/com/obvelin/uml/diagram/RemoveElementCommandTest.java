/*
 * Exercises the diagram's removal command and the compound command on in-memory edit models from
 * the default factory. The removal tests attach children to an owner, give a RemoveElementCommand
 * its owner and child, execute it, and then check the owner's child list after execute and after
 * undo. The compound tests add stub GEF commands that write to a shared log list. The order of
 * that list shows the order in which the compound drives its members through execute, undo and
 * redo.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class RemoveElementCommandTest {

	/**
	 * Deleting an element from a diagram: the owner model tells its parts that its children
	 * changed, and undo reinserts the child at its old place.
	 */
	@Test
	public void removingAChildTellsTheOwnersPartsAndUndoPutsItBack() {
		GraphicalEditModel owner = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		GraphicalEditModel first = EditmodelFactory.defaultFactory.createGroupEditModel();
		GraphicalEditModel second = EditmodelFactory.defaultFactory.createGroupEditModel();
		owner.getChildEditModels().add(first);
		owner.getChildEditModels().add(second);
		// Final so that the anonymous listener can append to it; it collects the name of every
		// property change the owner fires during execute.
		final List<String> events = new ArrayList<String>();
		owner.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt.getPropertyName());
			}
		});

		// The command gets its owner and child through setters, and execute runs only after both
		// are set.
		RemoveElementCommand command = new RemoveElementCommand();
		command.setOwner(owner);
		command.setChild(first);
		command.execute();

		assertFalse(owner.getChildEditModels().contains(first));
		// Only the presence of the children event is checked, not how often it fired or what else
		// fired.
		assertTrue(events.contains("Model.children"));

		command.undo();
		// first was at index 0 and second at 1; an undo that appended instead of reinserting would
		// leave first at index 1.
		assertEquals(0, owner.getChildEditModels().indexOf(first));
	}

	/** Undo of deleting an element with a target wire puts the wire back too. */
	@Test
	public void undoPutsBackTheChildsTargetWires() {
		GraphicalEditModel owner = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		GraphicalEditModel child = EditmodelFactory.defaultFactory.createGroupEditModel();
		GraphicalEditModel wire = EditmodelFactory.defaultFactory.createGroupEditModel();
		owner.getChildEditModels().add(child);
		owner.getChildEditModels().add(wire);
		// wire is both a child of the owner and in child's target wires, so removing child also
		// takes wire out of the owner.
		child.getTargetWires().add(wire);

		RemoveElementCommand command = new RemoveElementCommand();
		command.setOwner(owner);
		command.setChild(child);
		command.execute();
		assertFalse(owner.getChildEditModels().contains(wire));

		command.undo();
		// The list must match the order before execute exactly, child then wire.
		assertEquals(Arrays.asList(child, wire), owner.getChildEditModels());
	}

	/** A compound of two edits undoes them newest first. */
	@Test
	public void compoundUndoesNewestFirst() {
		final List<String> log = new ArrayList<String>();
		CompoundCommand2 compound = new CompoundCommand2();
		// Each pass captures its own final name, so the first stub logs "a" and the second logs
		// "b".
		for (final String name : new String[] { "a", "b" }) {
			compound.addCommand(new Command() {
				public void execute() {
					log.add("do " + name);
				}

				public void undo() {
					log.add("undo " + name);
				}
			});
		}
		compound.execute();
		compound.undo();
		// Members execute in the order they were added and undo in reverse.
		assertEquals(Arrays.asList("do a", "do b", "undo b", "undo a"), log);
	}

	/** Redo after undo runs the compound's edits again. */
	@Test
	public void compoundRedoRunsItsEditsAgain() {
		final List<String> log = new ArrayList<String>();
		CompoundCommand2 compound = new CompoundCommand2();
		compound.addCommand(new Command() {
			public void execute() {
				log.add("do");
			}

			public void undo() {
				log.add("undo");
			}
		});
		compound.execute();
		compound.undo();
		// redo calls the member's execute again, which adds a second "do" to the log.
		compound.redo();
		assertEquals(Arrays.asList("do", "undo", "do"), log);
	}
}
