/*
 * Undo and redo of UndoableCommand objects added through addCommand, tied to a DatabaseExplorer,
 * with a limit set by setLimit and both histories reported as ColumnStatus.
 */
package com.obvelin.database.ui;

import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.UndoableCommand;

public interface IUndoManager {

	public void setExplorer(DatabaseExplorer explorer);

	public void undo();

	public void redo();

	public void setLimit(int d);

	public ColumnStatus getUndoHistory();

	public ColumnStatus getRedoHistory();

	public void addCommand(UndoableCommand command);

}
