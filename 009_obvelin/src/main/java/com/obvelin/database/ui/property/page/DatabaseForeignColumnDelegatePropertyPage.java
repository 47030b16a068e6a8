package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.DatabaseForeignColumnPropertyPage;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseForeignColumnPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Delegate of the property page of a foreign key column: it shows the column of the table and
 * the column it refers to. A key column is changed through its key, so the page shows it only.
 */
public class DatabaseForeignColumnDelegatePropertyPage {
	private DatabaseForeignColumnPropertyPage propertyPage;

	private DatabaseAbstractColumn column;

	public DatabaseForeignColumnDelegatePropertyPage(DatabaseForeignColumnPropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	public DatabaseAbstractColumn getColumn() {
		return column;
	}

	public void handleEvent(Event event) {
		propertyPage.setValid(isValid());
	}

	public Control createContents(Composite parent) {
		column = (DatabaseAbstractColumn) propertyPage.getElement();
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());
		DatabaseForeignColumnPage columnPage = new DatabaseForeignColumnPage(propertyPage, false);
		columnPage.setColumn(column);
		columnPage.setForeign((DatabaseForeign) column.getParent());
		columnPage.createTabItem(folder);
		return folder;
	}

	/**
	 * Nothing is changed here.
	 */
	public boolean performOk() {
		return true;
	}

	public boolean isValid() {
		return true;
	}
}
