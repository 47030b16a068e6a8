package com.obvelin.uml.common.explorer.providers;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Base action group for the Model Explorer.
 */
public abstract class ModelExplorerResourceActionGroup extends ActionGroup {

	public AbstractModelExplorer explorer;

	public ModelExplorerResourceActionGroup(AbstractModelExplorer explorer) {

		// The explorer is assigned before makeActions() so actions can read it. makeActions() runs
		// inside this constructor, before any subclass field initializers or constructor body, so
		// subclass fields are still at their defaults there.
		this.explorer = explorer;
		makeActions();
	}

	/*
	 * Creates all of the actions used by this action group.
	 */
	public abstract void makeActions();

	public AbstractModelExplorer getExplorer() {
		return explorer;
	}

	/*
	 * A key has been pressed. Handle the event.
	 */
	public void handleKeyPressed(KeyEvent event) {
		// do nothing
	}

	/*
	 * A key has been released. Handle the event.
	 */
	public void handleKeyReleased(KeyEvent event) {
		// do nothing
	}

	/*
	 * The mouse has been double clicked in the explorer. Handle the event.
	 */
	public void handleDoubleClick(DoubleClickEvent event) {
		// do nothing
	}

	/**
	 * Runs the default action for the given selection.
	 */
	public void runDefaultAction(IStructuredSelection selection) {
		// do nothing

	}

}
