/*
 * Wizard page for defining a foreign key on one table: a single tab hosts a DatabaseForeignPage,
 * and the page turns that part's values into a ForeignKeyBuilder. createControl builds the part
 * before it calls refreshPage and validatePage, so foreignPage must exist before either runs.
 * validatePage maps the part's IStatus onto the page's error or warning message. showDdlDialog and
 * validateSchema fill a builder the same way: the first only renders SQL into a DetailDialog,
 * while the second executes the builder and saves the schemas of the connection.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseForeignPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ForeignKeyBuilder;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DatabaseForeignWizardPage extends DatabaseWizardPage {

	/**
	 * Table that receives the foreign key; it is passed to the part and to every builder.
	 */
	private DatabaseTable table;
	/**
	 * Assigned in createControl and null before that. validatePage allows for null here, but
	 * refreshPage, showDdlDialog and validateSchema do not.
	 */
	private DatabaseForeignPage foreignPage;

	public DatabaseForeignWizardPage(Listener listener, DatabaseTable table,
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

		TabItem item1 = new TabItem(folder, SWT.NONE);
		// The tab label and the icon name are both message lookups by number; the icon name is
		// resolved through the plugin's image descriptor.
		item1.setText(Messages4.getString(111));
		item1.setImage(ImageUtil
				.getImage(DatabasePlugin.getPlugin().getImageDescriptor(
						Messages4.getString(83))));

		Composite item1compo = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		item1compo.setLayout(layout);
		item1compo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Passing this page gives the part access to the page's public methods, such as
		// setButtonLayoutData.
		foreignPage = new DatabaseForeignPage(this, table);
		foreignPage.createControl(item1compo);
		item1.setControl(item1compo);
		// refreshPage already validates and sets completion. The messages are cleared afterwards
		// so the page opens with no error or warning shown, while completion keeps the value
		// refreshPage computed.
		refreshPage();
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(folder);
	}

	/**
	 * Refreshes the page title, the foreign key controls and the completion
	 * state.
	 */
	public void refreshPage() {
		setTitle(getName());
		foreignPage.refreshControls();
		setPageComplete(validatePage());
	}

	/**
	 * this method validates the content for the foreign key page.
	 * 
	 * @return false if the foreign key page reports an error
	 */
	@Override
	public boolean validatePage() {
		// Both messages are reset first, so a status that went from error back to OK leaves no
		// stale text.
		setErrorMessage(null);
		setMessage(null);
		if (foreignPage != null) {
			IStatus status = foreignPage.getStatus();
			if (status != null) {
				// Only ERROR blocks completion. A WARNING shows its text but still returns true,
				// and a null status or any other severity passes silently.
				if (status.getSeverity() == IStatus.ERROR) {
					this.setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING)
					this.setMessage(status.getMessage(), IMessageProvider.WARNING);
			}
		}
		return true;
	}

	public void showDdlDialog() {
		ForeignKeyBuilder builder = new ForeignKeyBuilder(table, foreignPage
				.getForeignKeyName(), foreignPage.getReferencedTable());

		try {
			// Both rules share one try block. If the update rule fails to parse, the delete rule
			// is never parsed either, so both stay unset.
			builder.setUpdateRule(Integer.parseInt(foreignPage.getUpdateRule()));
			builder.setDeleteRule(Integer.parseInt(foreignPage.getDeleteRule()));
		} catch (NumberFormatException e) {
			// rules that are not numbers are left unset
		}
		builder.setDeferrability(foreignPage.getDeferrability());

		builder.setColumns(foreignPage.getColumns());
		builder.setReferencedColumns(foreignPage.getReferencedColumns());

		// The built command is rendered to SQL text; a null result shows as an empty dialog body.
		String ddl = ColumnSqlGenerator.generate(builder.buildCommand());
		DetailDialog detail = new DetailDialog(this.getWizard().getContainer()
				.getShell(), Messages4.getString(1228), ddl == null ? ""
				: ddl);
		detail.open();
	}

	/**
	 * Uses the same builder setup as showDdlDialog but executes it. A severity of exactly 1 is
	 * logged and returns false. Any other severity goes to warn, and the result is whether all
	 * schemas of the affected element's connection saved.
	 */
	public boolean validateSchema() {
		ForeignKeyBuilder builder = new ForeignKeyBuilder(table, foreignPage
				.getForeignKeyName(), foreignPage.getReferencedTable());
		try {
			builder.setUpdateRule(Integer.parseInt(foreignPage.getUpdateRule()));
			builder.setDeleteRule(Integer.parseInt(foreignPage.getDeleteRule()));
		} catch (NumberFormatException e) {
			// rules that are not numbers are left unset
		}
		builder.setDeferrability(foreignPage.getDeferrability());
		builder.setColumns(foreignPage.getColumns());
		builder.setReferencedColumns(foreignPage.getReferencedColumns());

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
