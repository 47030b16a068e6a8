/*
 * Gives each column half the table's width minus both borders: a table 402 pixels wide with a
 * 1-pixel border yields 400, so each column gets 200.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.TableColumn;

class ProfileTableResizeListener extends ControlAdapter {
	final ProfileSettingsTab owner;

	ProfileTableResizeListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void controlResized(ControlEvent e) {
		TableColumn[] columns = owner.table.getColumns();
		int width = owner.table.getBounds().width - 2 * owner.table.getBorderWidth();
		for (int i = 0; i < columns.length; i++) {
			columns[i].setWidth(width / 2);
		}
	}
}
