package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseIndexPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IndexBuilder;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Wizard page that defines an index on the table from a single tab.
 */
public class DatabaseIndexWizardPage extends DatabaseWizardPage {

	private DatabaseTable table;
	private DatabaseIndexPage indexPage;

	public DatabaseIndexWizardPage(Listener listener, DatabaseTable table,
			String md5) {
		super(listener, md5);
		this.table = table;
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

		// The index tab is given no reference to this page or to the table; only the builders
		// below combine them.
		indexPage = new DatabaseIndexPage(true);
		indexPage.createTabItem(folder);
		refreshPage();
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(folder);
	}

	/**
	 * Refreshes the page title, the index controls and the completion state.
	 */
	public void refreshPage() {
		setTitle(getName());
		indexPage.refreshControls();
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

	public void showDdlDialog() {
		IndexBuilder builder = new IndexBuilder(table, indexPage
				.getIndexName());
		// The index is unique only when the type text equals message 540 exactly. getIndexType
		// must not return null.
		if (indexPage.getIndexType().equals(Messages4.getString(540))) {
			builder.setUnique(true);
		} else {
			builder.setUnique(false);
		}
		String ddl = ColumnSqlGenerator.generate(builder.buildCommand());

		DetailDialog detail = new DetailDialog(this.getWizard().getContainer()
				.getShell(), Messages4.getString(1228), ddl == null ? ""
				: ddl);
		detail.open();
	}

	/**
	 * Status code 1 is logged and rejects the page. Any other code is reported as a warning, and
	 * the result then depends on whether the schema's resource is editable.
	 */
	public boolean validateIndex() {
		IndexBuilder builder = new IndexBuilder(table, indexPage
				.getIndexName());
		if (indexPage.getIndexType().equals(Messages4.getString(540))) {
			builder.setUnique(true);
		} else {
			builder.setUnique(false);
		}
		ColumnStatus status = builder.execute();
		if (status.getSeverity() == 1) {
			DatabasePlugin.log(status);
			return false;
		} else {
			DatabasePlugin.warn(status);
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
