/*
 * Shared state for a layout run. It holds stacks of edit models to add, to hide and with hidden
 * generalizations, a stack of saved position holders, and a set of selected edit models.
 */
package com.obvelin.uml.common.diagrams.layouts;

import java.util.HashSet;
import java.util.Stack;

public interface IInheritanceState {

	/**
	 * @return Returns the addEditModels.
	 */
	public Stack getAddEditModels();

	/**
	 * @return Returns the hidenGeneralizationEditModels.
	 */
	public Stack getHidenGeneralizationEditModels();

	/**
	 * @return Returns the hidenEditModels.
	 */
	public Stack getHidenEditModels();

	public void pushAddEditModels(Object editModel);

	public void pushHidenEditModels(Object editModel);

	public void pushHidenGeneralizationEditModels(Object editModel);

	/**
	 * Position holders can later be taken from getPositions, and each one can restore its saved
	 * location.
	 */
	public void pushPosition(IPositionHolder ph);

	public Stack getPositions();

	public void setSelected(Object model);

	public HashSet getSelectedEditModels();
}
