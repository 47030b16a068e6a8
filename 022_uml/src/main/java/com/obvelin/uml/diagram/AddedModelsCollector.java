/*
 * Gathers the edit models a layout run adds, hides or selects, plus the position holders needed to
 * undo it. Each push method and setSelected reject a model of the wrong type with
 * IllegalArgumentException, so every stack holds only the checked model kind. LayoutCommand passes
 * one collector to loadFrom and later pops its positions to restore them, newest first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.diagrams.layouts.IPositionHolder;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashSet;
import java.util.Stack;

public class AddedModelsCollector implements IInheritanceState {
	/**
	 * A set, so selecting the same model twice keeps a single entry.
	 */
	public final HashSet selectedEditModels = new HashSet();

	public final Stack addEditModels = new Stack();

	public final Stack hiddenEditModels = new Stack();

	public final Stack hiddenGeneralizationEditModels = new Stack();

	/**
	 * Position holders in the order they were saved; popping restores them in reverse.
	 */
	public final Stack positions = new Stack();

	public Stack getAddEditModels() {
		return addEditModels;
	}

	public Stack getHidenGeneralizationEditModels() {
		return hiddenGeneralizationEditModels;
	}

	public Stack getHidenEditModels() {
		return hiddenEditModels;
	}

	public void pushAddEditModels(Object o) {
		if (!(o instanceof GraphicalEditModel)) {
			throw new IllegalArgumentException();
		}
		addEditModels.push(o);
	}

	public void pushHidenEditModels(Object o) {
		if (!(o instanceof GraphicalEditModel)) {
			throw new IllegalArgumentException();
		}
		hiddenEditModels.push(o);
	}

	public void pushHidenGeneralizationEditModels(Object o) {
		if (!(o instanceof GeneralizationEditModel)) {
			throw new IllegalArgumentException();
		}
		hiddenGeneralizationEditModels.push(o);
	}

	public void pushPosition(IPositionHolder positionHolder) {
		positions.push(positionHolder);
	}

	public Stack getPositions() {
		return positions;
	}

	public void setSelected(Object inheritance) {
		if (!(inheritance instanceof GraphicalEditModel)) {
			throw new IllegalArgumentException();
		}
		selectedEditModels.add(inheritance);
	}

	public HashSet getSelectedEditModels() {
		return selectedEditModels;
	}
}
