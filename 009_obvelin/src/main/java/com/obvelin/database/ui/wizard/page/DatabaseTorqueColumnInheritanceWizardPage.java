/*
 * Backs a single-tab wizard page that edits Torque inheritance settings for one column, and
 * validatePage reports only that tab's status. showPreview and generateTable build a
 * ColumnInheritanceBuilder from the same tab values. The preview shows the generated source in a
 * dialog, while generateTable validates the builder and, unless the severity is 1, saves all
 * schemas of the connection reached through the status element.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnInheritancePage;
import com.obvelin.uml.database.ColumnInheritanceBuilder;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseTorqueColumnInheritanceWizardPage extends
		DatabaseWizardPage {
	/**
	 * The column whose inheritance is edited; it is passed to every builder.
	 */
	private DatabaseColumn column;
	private DatabaseTorqueColumnInheritancePage inheritancePage;

	public DatabaseTorqueColumnInheritanceWizardPage(Listener event,
			DatabaseColumn column, String pageName) {
		super(event, pageName);
		this.column = column;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		// Must exist before updatePage, which loads it without a null check.
		inheritancePage = new DatabaseTorqueColumnInheritancePage(true);
		inheritancePage.createTabItem(folder);

		updatePage();
		// Revalidates, then clears the messages so the page opens without text while keeping the
		// completion flag set by updatePage.
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(folder);
	}

	public void updatePage() {
		setTitle(getName());
		inheritancePage.loadFields();
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {

		setErrorMessage(null);
		setMessage(null);

		IStatus status = null;
		if (inheritancePage != null) {
			status = inheritancePage.validate();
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
		ColumnInheritanceBuilder builder = new ColumnInheritanceBuilder(column,
				inheritancePage.getName());
		builder.setClassName(inheritancePage.getClassName());
		builder.setPackageName(inheritancePage.getPackageName());
		String value = ColumnSqlGenerator.generate(builder
				.getSource());
		// A null result is shown as an empty dialog body.
		new DetailDialog(getWizard().getContainer().getShell(), Messages4
				.getString(1228), value != null ? value
				: "").open();
	}

	public boolean generateTable() {
		ColumnInheritanceBuilder builder = new ColumnInheritanceBuilder(column,
				inheritancePage.getName());
		builder.setClassName(inheritancePage.getClassName());
		builder.setPackageName(inheritancePage.getPackageName());

		// validate produces the status that decides success and also supplies the
		// DatabaseAggregate whose connection gets saved.
		ColumnStatus status = builder.validate();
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

}
