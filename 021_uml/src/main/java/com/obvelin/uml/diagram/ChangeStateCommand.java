/*
 * An undoable command that changes a state's compartment count and its vertical flag together. The
 * constructor snapshots the current count and flag. Execute either adds compartments from the
 * context's factory or deletes surplus children through DeleteCommands that it keeps. Undo reverts
 * the flag first, then removes the added children or undoes the kept deletes in reverse. Both
 * directions end by refreshing the figure of every descendant.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class ChangeStateCommand extends AbstractAction {
	private int originalCount, newCount;
	private boolean originalFlag;
	private boolean newFlag;
	private Dimension originalSize;
	private StateEditModel model;
	/**
	 * DeleteCommands run by execute when shrinking; undo replays them backwards and then empties
	 * the list.
	 */
	private List subCommands = new ArrayList();

	public ChangeStateCommand(StateEditModel model, int newValue, boolean booleanValue) {
		super(Messages.getString(648));
		this.model = model;
		this.newCount = newValue;
		this.originalCount = model.getCompartmentCount();
		this.newFlag = booleanValue;
		this.originalFlag = model.isVertical();
	}

	public void execute() {
		// The size is captured before any compartment change so that undo can restore it.
		originalSize = model.getSize();
		if (newCount != originalCount) {
			if (newCount > originalCount) {
				DiagramFactory factory = model.getContext().getFactory();
				for (int i = originalCount + 1; i <= newCount; i++) {
					model.addCompartment(factory.createCompartment());
				}
			} else {
				// The children are copied so their indices stay stable while deletes remove them;
				// going from 4 to 2, for example, deletes the children at indices 2 and 3.
				List oldList = new ArrayList(model.getChildren());
				for (int i = newCount; i < originalCount; i++) {
					DeleteCommand delCmd = new DeleteCommand();
					subCommands.add(delCmd);
					delCmd.setChild((GraphicalEditModel) oldList.get(i));
					delCmd.setParent(model);
					delCmd.execute();
				}
			}
			model.setCompartmentCount(newCount);
			model.updateCompartments();
		}

		if (originalFlag != newFlag) {
			model.setVertical(newFlag);
			model.refresh();
			model.refreshLayout();
		}
		updateChildren(model);
	}

	/**
	 * This is post-order: each child's subtree is refreshed before its parent's figure.
	 */
	private void updateChildren(GraphicalEditModel model) {
		for (Iterator it = model.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			updateChildren(child);
		}
		model.refreshFigure();
	}

	@Override
	public void undo() {
		if (originalFlag != newFlag) {
			model.setVertical(originalFlag);
			model.refresh();
			model.refreshLayout();
		}
		if (newCount != originalCount) {
			if (newCount > originalCount) {
				// The children added by execute sit after the original ones, so going from 2 to 4
				// and back removes index 2 twice.
				EList children = model.getChildren();
				// each removal shifts the following children down to the same index
				for (int i = originalCount; i < newCount; i++) {
					children.remove(originalCount);
				}
			} else {
				// Reversed so the deletes are undone in the opposite order from the one execute
				// used.
				Collections.reverse(subCommands);
				for (Iterator iterator = subCommands.iterator(); iterator.hasNext();) {
					Command element = (Command) iterator.next();
					element.undo();
				}
				subCommands.clear();
			}
			model.setSize(originalSize);
			model.setCompartmentCount(originalCount);
			model.refresh();
		}
		updateChildren(model);
	}

	@Override
	public boolean canExecute() {
		// Non-positive counts are rejected, and a command that changes neither the count nor the
		// flag is not executable.
		if (newCount <= 0 || originalCount <= 0) {
			return false;
		}
		if (newCount != originalCount || newFlag != originalFlag) {
			return true;
		}
		return false;
	}
}
