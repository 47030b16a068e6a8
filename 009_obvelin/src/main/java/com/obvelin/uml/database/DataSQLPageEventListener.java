package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDataSQLPage;

public class DataSQLPageEventListener implements WizardTreeListener,
		WizardTreeMoveListener, WizardTreeRemoveListener {

	final DatabaseDataSQLPage page;

	private DataSQLPageEventListener(DatabaseDataSQLPage page) {
		super();
		this.page = page;
	}

	public void itemAdded(DataRow obj) {
		DatabaseDataSQLPage.addRow(page,obj);
	}

	public void itemInserted(DataColumnEntry obj, int index) {
		DatabaseDataSQLPage.insertColumn(page,obj, index);
	}

	/**
	 * Column removal and clearing leave the page unchanged.
	 */
	public void itemRemoved(DataColumnEntry obj) {
	}

	public void itemChanged(DataRow obj) {
		DatabaseDataSQLPage.updateRow(page,obj);
	}

	public void itemCleared(DataColumnEntry obj) {
	}

	/**
	 * This public constructor ignores its second argument and only delegates to the private one.
	 */
	public DataSQLPageEventListener(DatabaseDataSQLPage page, DataSQLPageEventListener unused) {
		this(page);
	}

}
