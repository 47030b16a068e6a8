/*
 * Edits one column of a foreign key on a table. createControl gives a DatabaseForeignColumnPage
 * the table, the foreign key and the first primary index column of the referenced object, then
 * builds its controls and loads the column. validatePage accepts any input, so the page is always
 * complete. showDetails previews the column's SQL statement. validateColumn checks the column and,
 * unless the status has severity 1, saves every schema of the connection it belongs to.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.parts.DatabaseForeignColumnPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ForeignColumnDefinition;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page for creating a foreign key column.
 */
public class DatabaseForeignColumnWizardPage extends DatabaseWizardPage 
{
	private DatabaseTable table;
	private DatabaseForeign foreign;
	private DatabaseForeignColumnPage columnPage;

	public DatabaseForeignColumnWizardPage(Listener forwardListener, DatabaseTable table, DatabaseForeign foreign, String title) 
	{
		super(forwardListener, title);
		this.table = table;
		this.foreign = foreign;
	}
	
	public DatabaseForeign getForeign() 
	{
		return foreign;
	}
	
	@Override
	public void handleEvent(Event event) 
	{
		// The part sees each event before the superclass handles it.
		if (columnPage != null) {
			columnPage.handleEvent(event);
		}
		
	    super.handleEvent(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

	    Composite pageControl = new Composite(parent, SWT.NONE);
	    pageControl.setFont(parent.getFont());
	    pageControl.setLayout(new GridLayout());
	    pageControl.setLayoutData(new GridData(GridData.FILL_BOTH));

		columnPage = new DatabaseForeignColumnPage(this, true);

		columnPage.setTable(table);
		columnPage.setForeign(foreign);
		// Preselects the first primary index column of the referenced object when its list is
		// non-empty; otherwise no primary column is set.
		List primaryColumns = foreign.getForeign().getPrimaryIndexColumns();
		if (primaryColumns != null && primaryColumns.size() > 0) {
			columnPage.setPrimaryColumn((DatabasePrimaryIndexColumn) primaryColumns.get(0));
		}
		// The table, foreign key and primary column are all set before the part builds its
		// controls.
		columnPage.createControl(pageControl);

		initializePage();
		
		validatePage();
		
		// Clears any messages, so the page opens without one.
		setErrorMessage(null);
		setMessage(null);
		setControl(pageControl);
	}

	public void initializePage() {
		setTitle(this.getName());
		
		columnPage.loadColumn();

		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);

		boolean initialized = true;

		// No checks are made, so the page is always complete.
		return initialized;
	}
    
	public void showDetails() 
	{
		// Built from the current column name and properties. The column's SQL statement is shown
		// in the dialog titled by message 1228, with empty text when the statement is null.
		ForeignColumnDefinition definition = new ForeignColumnDefinition(foreign, columnPage.getColumnName());
		definition.setColumnProperties(columnPage.getColumnProperties());

		// Generate statement for specified column.
		String statement = ColumnSqlGenerator.generate(definition.getColumn());

		DetailDialog dialog = new DetailDialog(this.getWizard().getContainer().getShell(), Messages4.getString(1228), (statement != null ? statement : ""));
		dialog.open();
	}
	
	public boolean validateColumn() 
	{		
		// validate column and show errors/warnings in log view
		ForeignColumnDefinition definition = new ForeignColumnDefinition(foreign, columnPage.getColumnName());
		definition.setColumnProperties(columnPage.getColumnProperties());

		ColumnStatus status = definition.validate();

		boolean initialized = true;
		// Severity 1 is logged and returns false without saving. Otherwise the status is passed to
		// warn, and the result of saving all schemas reached from the status element, cast to
		// DatabaseAggregate, is returned.
		if (status.getSeverity() == 1) {
			DatabasePlugin.log(status);
			initialized = false;
		}
		else {
			DatabasePlugin.warn(status);
			initialized = SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement()).getSchema().getConnection());
		}
		
		return initialized;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setButtonLayoutData(org.eclipse.swt.widgets.Button)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		// Public override of the inherited method that returns its GridData unchanged.
		GridData data = super.setButtonLayoutData(button);
		return data;
	}
}
