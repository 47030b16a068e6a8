/*
 * Relabels and re-icons the index page's tab from its type combo, but only when the page is
 * editable and a tab item exists; otherwise a selection leaves the tab unchanged.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.parts.DatabaseIndexPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class IndexPageToggleListener extends SelectionAdapter {

	final DatabaseIndexPage page;

	public IndexPageToggleListener(DatabaseIndexPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (DatabaseIndexPage.isEditable(page) && DatabaseIndexPage.getTabItem(page) != null) {
			// Type text exactly equal to StringPool entry 540 sets the tab label from entry 122
			// and the image from entry 514. Any other text sets the label from entry 107 and the
			// image from entry 513.
			if (DatabaseIndexPage.getTypeCombo(page).getText().equals(StringPool.get(540))) {
				DatabaseIndexPage.getTabItem(page).setText(StringPool.get(122));
				DatabaseIndexPage.getTabItem(page).setImage(
						ImageUtil
								.getImage(DatabasePlugin.getPlugin()
										.getImageDescriptor(StringPool.get(514))));
			}
			else {
				DatabaseIndexPage.getTabItem(page).setText(StringPool.get(107));
				DatabaseIndexPage.getTabItem(page).setImage(
						ImageUtil.getImage(DatabasePlugin.getPlugin()
								.getImageDescriptor(StringPool.get(513))));
			}
		}
	}

}
