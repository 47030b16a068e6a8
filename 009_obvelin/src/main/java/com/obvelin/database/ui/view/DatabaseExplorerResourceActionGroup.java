package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Base for explorer action groups. The handle* hooks do nothing by default; subclasses override
 * only the events they need.
 */
public abstract class DatabaseExplorerResourceActionGroup extends ActionGroup {

	/** the current database explorer */
	protected DatabaseExplorer explorer;

	/**
	 * <p>
	 * Creates an action group for the given explorer and initializes its actions.
	 * </p>
	 * 
	 * @param explorer
	 *            the current database explorer
	 */
	public DatabaseExplorerResourceActionGroup(DatabaseExplorer explorer) {
		super();
		this.explorer = explorer;
		// Runs from this constructor, before any subclass field initializers or constructor body.
		// Implementations may rely on explorer only, not on their own initialized fields.
		initActions();
	}

	/**
	 * Answer the explorer.
	 * 
	 * @return DatabaseExplorer
	 */
	public DatabaseExplorer getExplorer() {
		return explorer;
	}

	/**
	 * Handle the key pressed action.
	 * 
	 * @param event
	 *            the key event
	 */
	public void handleKeyPressed(KeyEvent event) {
		// do nothing
	}

	/**
	 * Handle the key released action.
	 * 
	 * @param event
	 *            the key event.
	 */
	public void handleKeyReleased(KeyEvent event) {
		// do nothing
	}

	/**
	 * Handle the double click action.
	 * 
	 * @param event
	 *            the double click event.
	 */
	public void handleDoubleClick(DoubleClickEvent event) {
		// do nothing
	}

	/**
	 * Handle the changed selection.
	 * 
	 * @param sel
	 *            the structured selection.
	 */
	public void handleSelectionChanged(IStructuredSelection sel) {
		// do nothing
	}

	/**
	 * Init all actions in the current action group.
	 */
	protected abstract void initActions();
}
