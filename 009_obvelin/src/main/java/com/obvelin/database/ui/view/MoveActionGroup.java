/*
 * Provides move-up and move-down commands for index and primary-index columns selected in the
 * database explorer, reachable from the context menu and from Ctrl+Up or Ctrl+Down.
 * updateActionBars enables each action from the static canMoveUp and canMoveDown checks, and
 * moveSelection runs the same check again before calling moveColumns. moveColumns builds a column
 * mover for the first column it finds, executes it, and when the mover succeeds it saves the
 * schemas of the connection behind the changed aggregate. Both actions are created in initActions,
 * so that must run before any menu, key or update call reaches this group.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IndexColumnMover;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.MoveOperationAction;
import com.obvelin.uml.database.PrimaryIndexColumnMover;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.CopyOperationAction;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

public class MoveActionGroup extends DatabaseExplorerResourceActionGroup {
	/**
	 * Set only in initActions and null until then; handleKeyPressed and updateActionBars read
	 * their enabled state directly.
	 */
	private Action moveUpAction;
	private Action moveDownAction;

	public MoveActionGroup(DatabaseExplorer part) {
		super(part);
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		// Adds the separators and both actions only when every selected element is a column; an
		// empty selection adds nothing.
		if (isIndexColumnSelection(selection.toArray())) {
			menu.add(new Separator());
			menu.add(this.moveUpAction);
			menu.add(this.moveDownAction);
			menu.add(new Separator());
		}
	}

	@Override
	public void handleKeyPressed(KeyEvent event) {
		// The modifier test is an exact match, so Ctrl+Shift+Up or Ctrl+Alt+Up fall through
		// untouched.
		if (event.keyCode == SWT.ARROW_UP && event.stateMask == SWT.CTRL) {
			if (this.moveUpAction.isEnabled()) {
				moveSelection(true);
			}
			// Clearing doit consumes the key even when the action is disabled, so the tree viewer
			// does not also act on Ctrl+Up.
			event.doit = false;
		} else if (event.keyCode == SWT.ARROW_DOWN && event.stateMask == SWT.CTRL) {
			if (this.moveDownAction.isEnabled()) {
				moveSelection(false);
			}
			event.doit = false;
		}
	}

	@Override
	protected void initActions() {
		this.moveUpAction = new MoveOperationAction(this, Messages2.getString(525));
		this.moveUpAction.setText(Messages2.getString(526));
		this.moveUpAction.setToolTipText(Messages2.getString(527));
		this.moveUpAction.setImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages2.getString(524)));

		this.moveDownAction = new CopyOperationAction(this, Messages2.getString(528));
		this.moveDownAction.setText(Messages2.getString(529));
		this.moveDownAction.setToolTipText(Messages2.getString(530));
		this.moveDownAction.setImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages2.getString(523)));
	}

	@Override
	public void updateActionBars() {
		Object[] selectedElements = ((IStructuredSelection) getContext()
				.getSelection()).toArray();
		// An empty selection disables both actions, because both checks return false for zero
		// elements.
		if (canMoveUp(selectedElements)) {
			this.moveUpAction.setEnabled(true);
		} else {
			this.moveUpAction.setEnabled(false);
		}
		if (canMoveDown(selectedElements)) {
			this.moveDownAction.setEnabled(true);
		} else {
			this.moveDownAction.setEnabled(false);
		}
	}

	public void moveSelection(boolean up) {
		Object[] elements = ((IStructuredSelection) getContext().getSelection())
				.toArray();
		// Re-checks the selection here, since this method is public and may be called without the
		// action's enabled state being current.
		if (up) {
			if (canMoveUp(elements)) {
				moveColumns(elements, true);
			}
		} else if (canMoveDown(elements)) {
			moveColumns(elements, false);
		}
	}

	/**
	 * Precondition: the elements are columns, as checked by canMoveUp or canMoveDown; each branch
	 * returns after one mover, so in a multi-column selection only the first column is moved.
	 */
	private void moveColumns(Object[] elements, boolean up) {
		if (elements == null) {
			return;
		}
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			if ((element instanceof DatabasePrimaryIndexColumn)) {
				DatabasePrimaryIndexColumn columnObject = (DatabasePrimaryIndexColumn) element;
				// A primary-index column reaches its table through two parents: column to primary
				// index, then primary index to table.
				DatabaseTable table = (DatabaseTable) ((DatabasePrimaryIndex) columnObject
						.getParent()).getParent();
				PrimaryIndexColumnMover mover = new PrimaryIndexColumnMover(
						table, columnObject.getName());
				if (up) {
					mover.moveUp(true);
				} else {
					mover.moveDown(true);
				}
				ColumnStatus status = mover.execute();
				// A status of severity 1 is logged and the method stops before anything is saved;
				// any other status goes to warn and the schemas are then saved.
				if (status.getSeverity() == 1) {
					DatabasePlugin.log(status);
					return;
				}
				DatabasePlugin.warn(status);

				// The status element is cast to DatabaseAggregate, so the mover must return one;
				// its schema's connection selects which schemas are written.
				SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement())
						.getSchema().getConnection());
				return;
			}
			if ((element instanceof DatabaseIndexColumn)) {
				DatabaseIndexColumn columnObject = (DatabaseIndexColumn) element;
				DatabaseIndex index = (DatabaseIndex) columnObject.getParent();
				IndexColumnMover mover = new IndexColumnMover(index,
						columnObject.getName());
				if (up) {
					mover.moveUp(true);
				} else {
					mover.moveDown(true);
				}
				// Only index columns carry their order over to the mover; the primary-index branch
				// makes no such call.
				mover.setOrdering(columnObject.getOrder());
				ColumnStatus status = mover.execute();
				if (status.getSeverity() == 1) {
					DatabasePlugin.log(status);
					return;
				}
				DatabasePlugin.warn(status);

				SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement())
						.getSchema().getConnection());
				return;
			}
		}
	}

	/**
	 * True only when every element is a primary-index or index column; for example [column, table]
	 * gives false, and so does an empty array.
	 */
	public static boolean isIndexColumnSelection(Object[] elements) {
		if (elements.length == 0) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			if ((element instanceof DatabasePrimaryIndexColumn)) {
				continue;
			}
			if ((element instanceof DatabaseIndexColumn)) {
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Positions are treated as 1-based, with 1 as the top; one top column anywhere in the
	 * selection blocks the move, so columns at positions 2 and 1 give false.
	 */
	public static boolean canMoveUp(Object[] elements) {
		if (elements.length == 0) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			if ((element instanceof DatabasePrimaryIndexColumn)) {
				int seq = ((DatabasePrimaryIndexColumn) element).getPosition()
						.intValue();
				if (seq == 1) {
					return false;
				}
				continue;
			}
			if ((element instanceof DatabaseIndexColumn)) {
				int position = ((DatabaseIndexColumn) element).getPosition()
						.intValue();
				if (position == 1) {
					return false;
				}
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * A column is last when its position equals its index's child count; in an index of three
	 * columns, position 3 gives false while positions 1 and 2 give true.
	 */
	public static boolean canMoveDown(Object[] elements) {
		if (elements.length == 0) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			if ((element instanceof DatabasePrimaryIndexColumn)) {
				DatabasePrimaryIndexColumn cObj = (DatabasePrimaryIndexColumn) element;
				int position = cObj.getPosition().intValue();
				DatabasePrimaryIndex indexObj = (DatabasePrimaryIndex) cObj
						.getParent();
				if (position == indexObj.getChildren().size()) {
					return false;
				}
				continue;
			}
			if ((element instanceof DatabaseIndexColumn)) {
				DatabaseIndexColumn cObj = (DatabaseIndexColumn) element;
				int position = cObj.getPosition().intValue();
				DatabaseIndex indexObj = (DatabaseIndex) cObj.getParent();
				if (position == indexObj.getChildren().size()) {
					return false;
				}
				continue;
			}
			return false;
		}
		return true;
	}
}
