/*
 * Supplies the state machine palette's element types. getLinkTypes returns a list holding only the
 * transition type, and getNodeTypes returns a list of thirteen node types in a fixed order.
 * addGroups appends one "States" group built from three state entries, and getId returns the
 * constant provider id.
 */
package com.obvelin.uml.statemachine;

import com.obvelin.uml.editor.AbstractPaletteProvider;
import com.obvelin.uml.editor.ElementGroup;

import java.util.ArrayList;
import java.util.List;

public class StateMachineElementTypeProvider 
extends AbstractPaletteProvider {

	public static final String PROVIDER_ID = "org.obvelin.uml.statemachine.elementTypeProvider";

	public String getId() {
		return PROVIDER_ID;
	}

	public List getLinkTypes() {
		// Each call builds a fresh list, so a caller that modifies the result does not affect
		// later calls.
		List result = new ArrayList();
		result.add(StateMachineElementTypes.TRANSITION);
		return result;
	}

	public List getNodeTypes() {
		List result = new ArrayList();
		result.add(StateMachineElementTypes.FIRST_NODE);
		result.add(StateMachineElementTypes.SECOND_NODE);
		result.add(StateMachineElementTypes.THIRD_NODE);
		result.add(StateMachineElementTypes.FOURTH_NODE);
		result.add(StateMachineElementTypes.FIFTH_NODE);
		result.add(StateMachineElementTypes.SIXTH_NODE);
		result.add(StateMachineElementTypes.SEVENTH_NODE);
		result.add(StateMachineElementTypes.EIGHTH_NODE);
		result.add(StateMachineElementTypes.NINTH_NODE);
		result.add(StateMachineElementTypes.TENTH_NODE);
		result.add(StateMachineElementTypes.ELEVENTH_NODE);
		result.add(StateMachineElementTypes.TWELFTH_NODE);
		result.add(StateMachineElementTypes.THIRTEENTH_NODE);
		return result;
	}

	public void addGroups(List dest) {
		ElementGroup statesGroup = createStatesGroup();
		// Only appends: entries already in dest stay, and a second call adds a second States
		// group.
		dest.add(statesGroup);
	}

	private ElementGroup createStatesGroup() {
		// Entries appear in the group in the order they are added here: FIRST_STATE, then
		// SECOND_STATE, then THIRD_STATE.
		ElementGroup statesGroup = new ElementGroup("States");
		statesGroup.addElement(createEntry(StateMachineElementTypes.FIRST_STATE));
		statesGroup.addElement(createEntry(StateMachineElementTypes.SECOND_STATE));
		statesGroup.addElement(createEntry(StateMachineElementTypes.THIRD_STATE));
		return statesGroup;
	}

	public int getKind() {
		return 4;
	}
}
