package com.obvelin.uml.common.explorer.providers;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Common action group for ModelExplorer, ProfileExplorer, DiagramExplorer,
 * etc... each explorer should implements this class.
 */
public abstract class ModelExplorerResourceActionGroup extends ActionGroup {

	/**
	 * The explorer for this action group.
	 */
	protected AbstractModelExplorer explorer;

	/**
	 * Create the object.
	 * 
	 * @param explorer
	 */
	public ModelExplorerResourceActionGroup(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
		// Called from the constructor, so a subclass's makeActions runs before that subclass's own
		// field initialisers; only explorer is already set.
		makeActions();
	}

	/**
	 * @return
	 */
	public AbstractModelExplorer getExplorer() {
		return explorer;
	}

	/**
	 * Create all actions etc.
	 */
	public abstract void makeActions();

	/**
	 * Handle a key pressed.
	 */
	public void handleKeyPressed(KeyEvent event) {

	};

	/**
	 * Handle a key release.
	 */
	public void handleKeyReleased(KeyEvent event) {

	};

	/**
	 * Handle a double click.
	 */
	public void handleDoubleClick(DoubleClickEvent event) {

	};

	/**
	 * Run the default action.
	 */
	public void runDefaultAction(IStructuredSelection selection) {

	};
}
