package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action to enable the creation of a wire to this tables foreign key
 */
class LinkForeignKeyAction extends Action {
	final TableForeignKeyActionContributor contributor;

	/**
	 * The remaining foreign key to map
	 */
	private final DatabaseForeign foreignKey;

	/**
	 * Constructor LinkForeignKeyAction.
	 * 
	 * @param contributor
	 * @param text
	 * @param image
	 * @param foreignKey
	 */
	LinkForeignKeyAction(TableForeignKeyActionContributor contributor,
			String text, ImageDescriptor image, DatabaseForeign foreignKey) {

		super(text, image);
		this.contributor = contributor;
		this.foreignKey = foreignKey;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		// The wire is added through the contributor's executeCommand before afterCommandExecuted
		// runs. Without an isEnabled override the item is always enabled, and the submenu lists
		// only keys not yet wired.
		contributor.addForeignKeyWire(foreignKey);
		contributor.reset();
	}
}
