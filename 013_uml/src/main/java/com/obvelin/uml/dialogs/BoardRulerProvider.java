/*
 * Adapts the board's Ruler and Board to GEF's RulerProvider: it reports guide positions, the ruler
 * unit and the parts attached to a guide, and builds the add, remove and move guide commands. The
 * constructor registers three kinds of listener: one on the board for unit changes, one on the
 * ruler for guide list changes, and one on each existing guide. Each forwards model events to the
 * RulerChangeListeners held in the inherited listeners list, which getListeners exposes to those
 * package classes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * RulerProvider for the board.
 */
public class BoardRulerProvider extends RulerProvider {

	/**
	 * Package visible so RulerUnitsListener can read the current unit when it forwards a change.
	 */
	Board board;

	private Ruler ruler;

	private PropertyChangeListener childrenListener = new RulerChildrenListener(
			this);
	private PropertyChangeListener unitsListener = new RulerUnitsListener(this);
	/**
	 * Package visible because RulerChildrenListener adds it to or removes it from guides as they
	 * join or leave the ruler.
	 */
	PropertyChangeListener guideListener = new RulerGuideListener(this);

	/**
	 * Creates a new BoardRulerProvider
	 */
	public BoardRulerProvider(Board board, Ruler ruler) {
		this.board = board;
		this.board.addPropertyChangeListener(unitsListener);
		this.ruler = ruler;
		this.ruler.addPropertyChangeListener(childrenListener);
		// Only guides present at construction are hooked here; guides added later are hooked by
		// RulerChildrenListener.
		List guides = getGuides();
		for (int i = 0; i < guides.size(); i++)
			((Guide) guides.get(i)).addPropertyChangeListener(guideListener);
	}

	public List getAttachedModelObjects(Object guide) {
		// The ArrayList copy gives GEF a list separate from the guide's own model list.
		return new ArrayList(((Guide) guide).getModels());
	}

	public Command getCreateGuideCommand(int pos) {
		return new AddRulerGuideCommand(ruler, pos);
	}

	public Command getDeleteGuideCommand(Object guide) {
		return new RemoveRulerGuideCommand((Guide) guide, ruler);
	}

	public Command getMoveGuideCommand(Object guide, int pos) {
		return new MoveGuideCommand((Guide) guide, pos);
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getGuidePositions
	 */
	public int[] getGuidePositions() {
		List guides = getGuides();
		// Positions follow the ruler's guide order; guides at offsets 40 and 120 give {40, 120}.
		int[] result = new int[guides.size()];
		for (int i = 0; i < guides.size(); i++)
			result[i] = ((Guide) guides.get(i)).getOffset();
		return result;
	}

	public Object getRuler() {
		return ruler;
	}

	public int getUnit() {
		// GEF receives the integer value of the board's RulerUnit, not the enum.
		return board.getRulerUnit().getValue();
	}

	public int getGuidePosition(Object guide) {
		return ((Guide) guide).getOffset();
	}

	/**
	 * @return the guides of the ruler
	 */
	public List getGuides() {
		return ruler.getGuides();
	}

	// Gives the property listeners of this package access to the registered
	// ruler change listeners.
	List getListeners() {
		return listeners;
	}

}
