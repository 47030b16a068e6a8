package com.obvelin.database.external;

import com.obvelin.database.ui.view.DatabaseConnectionDropAdapterDelegate;

import org.eclipse.ui.part.IDropActionDelegate;

/**
 * The drop action of the connections the Database Explorer drags as plug-in transfer data (its
 * id is this class's name): the serialized connection is dropped into the target's container.
 */
public class DatabaseConnectionDropAdapter implements IDropActionDelegate {

	public boolean run(Object source, Object target) {
		return new DatabaseConnectionDropAdapterDelegate(this).handleDrop(source, target);
	}
}
