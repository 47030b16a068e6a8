/*
 * Sets the column page's tab icon from the index combo's text, which is compared exactly and
 * case-sensitively with DatabaseIndex.DESCENDING. A match takes the plugin image keyed by
 * StringPool entry 511; any other text, including empty, takes entry 512.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ColumnPageIndexIconListener extends SelectionAdapter {

	final DatabaseColumnPage page;

	public ColumnPageIndexIconListener(DatabaseColumnPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (DatabaseColumnPage.getIndexCombo(page).getText().equals(DatabaseIndex.DESCENDING)) {
			DatabaseColumnPage.getTabItem(page).setImage(
					ImageUtil.getImage(DatabasePlugin.getPlugin()
							.getImageDescriptor(StringPool.get(511))));
		}
		else {
			DatabaseColumnPage.getTabItem(page).setImage(
					ImageUtil
							.getImage(DatabasePlugin.getPlugin()
									.getImageDescriptor(StringPool.get(512))));
		}
	}
}
