/*
 * Backs a table wizard page whose four tabs edit the table's properties, description, mapping and
 * Torque options. validatePage checks the table, mapping and Torque tabs in that order and stops
 * at the first error. showPreview and generateTable both copy the same tab values into a
 * TableColumnModel, so the previewed SQL comes from the same values that generation uses.
 * generateTable then executes the model and saves every schema of the affected connection.
 * handleEvent keeps the mapping tab's table name in step with the table tab.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingTablePage;
import com.obvelin.database.ui.parts.DatabaseTablePage;
import com.obvelin.database.ui.parts.DatabaseTorqueTablePage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TableColumnModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Wizard page defining a table, with tabs for the table properties, its
 * description, its mapping and its Torque options.
 */
public class DatabaseTableWizardPage extends DatabaseWizardPage {

	/**
	 * The schema the table belongs to; it is handed to each TableColumnModel.
	 */
	private DatabaseSchema schema;
	private DatabaseTablePage tablePage;
	private DatabaseDescriptionPage descriptionPage;
	private DatabaseMappingTablePage mappingTablePage;
	private DatabaseTorqueTablePage torqueTablePage;

	public DatabaseTableWizardPage(Listener event, DatabaseSchema schema,
			String pageName) {
		super(event, pageName);
		this.schema = schema;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// The tab folder itself becomes the page control, with no wrapping composite.
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		tablePage = new DatabaseTablePage(this, true);
		tablePage.createTabItem(folder);

		descriptionPage = new DatabaseDescriptionPage(this, true);
		descriptionPage.createTabItem(folder);

		mappingTablePage = new DatabaseMappingTablePage(this, true);
		mappingTablePage.createTabItem(folder);

		torqueTablePage = new DatabaseTorqueTablePage(this, true);
		torqueTablePage.createTab(folder);

		// updatePage sets the completion flag; the messages left afterwards are cleared so the
		// page opens without text.
		updatePage();
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(folder);
	}

	public void updatePage() {
		// Requires createControl to have built all four tabs.
		setTitle(getName());
		tablePage.loadFields();
		descriptionPage.loadDescription();
		mappingTablePage.loadValues();
		torqueTablePage.loadValues();
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {

		setErrorMessage(null);
		setMessage(null);

		IStatus status = null;
		// Before the tabs exist the page counts as valid; the description tab is never validated.
		if (tablePage != null && mappingTablePage != null
				&& torqueTablePage != null) {
			status = tablePage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			status = mappingTablePage.getStatus();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			status = torqueTablePage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
		}
		return true;
	}

	public void showPreview() {
		TableColumnModel updater = new TableColumnModel(schema, tablePage
				.getName());
		updater.setJavaName(mappingTablePage.getJavaName());
		updater.setNamingMethod(mappingTablePage.getNamingMethod());
		updater.setIdMethod(torqueTablePage.getIdMethod());
		updater.setAbstract(torqueTablePage.isAbstract());
		updater.setAlias(torqueTablePage.getAlias());
		updater.setBaseClass(torqueTablePage.getBaseClass());
		updater.setBasePeer(torqueTablePage.getBasePeer());
		updater.setHeavyIndexing(torqueTablePage.isHeavyIndexing());
		updater.setSkipSql(tablePage.isSkipSql());
		updater.setName(tablePage.getName());
		updater.setDescription(descriptionPage.getDescription());
		// A null result is shown as an empty dialog body.
		String value = ColumnSqlGenerator.generate(updater.toTable());
		new DetailDialog(getWizard().getContainer().getShell(), Messages4
				.getString(1228), value != null ? value
				: "").open();
	}

	public boolean generateTable() {
		TableColumnModel updater = new TableColumnModel(schema, tablePage
				.getName());
		updater.setJavaName(mappingTablePage.getJavaName());
		updater.setNamingMethod(mappingTablePage.getNamingMethod());
		updater.setIdMethod(torqueTablePage.getIdMethod());
		updater.setAbstract(torqueTablePage.isAbstract());
		updater.setAlias(torqueTablePage.getAlias());
		updater.setBaseClass(torqueTablePage.getBaseClass());
		updater.setBasePeer(torqueTablePage.getBasePeer());
		updater.setHeavyIndexing(torqueTablePage.isHeavyIndexing());
		updater.setSkipSql(tablePage.isSkipSql());
		updater.setName(tablePage.getName());
		updater.setDescription(descriptionPage.getDescription());

		// A severity of 1 is logged and ends with false. Any other result is passed to warn, then
		// all schemas of the connection that owns the returned element are saved, and that save
		// result is returned.
		ColumnStatus status = updater.execute();
		if (status.getSeverity() == 1) {
			DatabasePlugin.log(status);
			return false;
		} else {
			DatabasePlugin.warn(status);
			return SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement())
					.getSchema().getConnection());
		}
	}

	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	@Override
	public void handleEvent(Event event) {
		// Copies the table name into the mapping tab before base handling, so the mapping tab
		// already holds the current name when the base handling runs.
		if (tablePage != null && mappingTablePage != null) {
			mappingTablePage.setTableName(tablePage.getName());
		}
		super.handleEvent(event);
	}
}
