/*
 * Wizard page that adds a column to an existing index. It shows column, mapping and Torque tabs
 * over the same column of the index's parent table. createControl seeds all three tabs with that
 * table's first column, or with null when the table has no columns. Afterwards handleEvent copies
 * the column tab's current column into the other two tabs before passing the event on to the
 * superclass. showDdlDialog and validateIndex both build an IndexColumnBuilder from the column
 * tab's name, ordinal and index type. The first only renders SQL; the second executes the builder
 * and saves the schemas.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseColumnPage;
import com.obvelin.database.ui.parts.DatabaseMappingColumnPage;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IndexColumnBuilder;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseIndexColumnWizardPage extends DatabaseWizardPage {

	/**
	 * The index's parent must be a DatabaseTable, since createControl casts it.
	 */
	private DatabaseIndex index;
	/**
	 * All three tabs are created in createControl and stay null until then.
	 */
	private DatabaseColumnPage columnPage;
	private DatabaseMappingColumnPage mappingPage;
	private DatabaseTorqueColumnPage torquePage;

	public DatabaseIndexColumnWizardPage(Listener listener,
			DatabaseIndex index, String md5) {
		super(listener, md5);
		this.index = index;
	}

	public DatabaseIndex getIndex() {
		return this.index;
	}

	@Override
	public void handleEvent(Event event) {
		// The null checks let events through before createControl has built all three tabs; the
		// event reaches the superclass either way.
		if (columnPage != null && mappingPage != null && torquePage != null) {
			mappingPage.setColumn(columnPage.getColumn());
			mappingPage.loadValues();
			torquePage.setColumn(columnPage.getColumn());
			torquePage.loadFields();
		}
		super.handleEvent(event);
	}

	public Short getLength() {
		// The ordinal is narrowed from int to short, so 3 becomes Short 3, while values above
		// 32767 keep only their low 16 bits.
		return new Short(new Integer(columnPage.getOrdinal()).shortValue());
	}

	public String getColumnName() {
		// Returns the column tab's index type value, which the builders receive as the direction.
		return columnPage.getIndexType();
	}

	/**
	 * Creates the controls for this wizard page.
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());
		columnPage = new DatabaseColumnPage(this, true);
		columnPage.setTable((DatabaseTable) this.index.getParent());
		// Only the parent table's first column is preselected; with no columns, every tab receives
		// null.
		List columns = ((DatabaseTable)this.index.getParent()).getColumns();
		DatabaseAbstractColumn column=null;
		if (columns!=null && columns.size()>0)
		{
			column = (DatabaseAbstractColumn)columns.get(0);
		}
		columnPage.setColumn(column);
		columnPage.createTabItem(folder);
		mappingPage = new DatabaseMappingColumnPage(this, false);
		mappingPage.setColumn(column);
		mappingPage.createTabItem(folder);
		torquePage = new DatabaseTorqueColumnPage(this,false);
		torquePage.setColumn(column);
		torquePage.createTabItem(folder);
		// refreshPages already validates and sets completion. The messages are cleared afterwards
		// so the page opens blank while completion keeps the value refreshPages computed.
		refreshPages();
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(folder);
	}

	/**
	 * Refreshes the page title, the tab pages and the completion state.
	 */
	public void refreshPages() {
		setTitle(getName());
		columnPage.fillFields();
		mappingPage.loadValues();
		torquePage.loadFields();
		setPageComplete(validatePage());
	}

	/**
	 * Clears the page messages; this page has nothing to validate.
	 * 
	 * @return always true
	 */
	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/**
	 * The builder takes its sequence from getLength and its direction from getColumnName. The
	 * model is left unchanged; the SQL, or an empty string when it is null, is only displayed.
	 */
	public void showDdlDialog() {
		IndexColumnBuilder builder = new IndexColumnBuilder(index,
				columnPage.getName());
		builder.setSequence(this.getLength());
		builder.setDirection(this.getColumnName());
		String ddl = ColumnSqlGenerator.generate(builder.buildCommand());
		DetailDialog detail = new DetailDialog(this.getWizard().getContainer()
				.getShell(), Messages4.getString(1228), ddl == null ? ""
				: ddl);
		detail.open();
	}

	/**
	 * Executes the same builder as showDdlDialog. A severity of exactly 1 is logged and returns
	 * false. Any other severity goes to warn, and the result is whether all schemas of the
	 * affected element's connection saved.
	 */
	public boolean validateIndex() {
		IndexColumnBuilder builder = new IndexColumnBuilder(index, columnPage
				.getName());
		builder.setSequence(this.getLength());
		builder.setDirection(this.getColumnName());
		ColumnStatus status = builder.execute();
		if (status.getSeverity() == 1) {
			DatabasePlugin.log(status);
			return false;
		} else {
			DatabasePlugin.warn(status);
			// The status element must be a DatabaseAggregate for this cast to hold.
			return SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement())
					.getSchema().getConnection());
		}
	}

	/**
	 * set the layout data for a button, exposing the inherited helper
	 * publicly.
	 * 
	 * @param button
	 *            The button for which the size should be set
	 * @return the <code>GridData</code> object containing calculated height and
	 *         width
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}
}
