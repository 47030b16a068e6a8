/*
 * Drives the property page for a Torque column inheritance. It builds the editing tab, maps
 * validation results to page messages, offers a details button, and validates and saves when the
 * page finishes. createContents must run first, because it sets hasContainer and creates page,
 * which the other methods read. Editing is switched on only when the element has a schema whose
 * parent is an IContainer. showDetails and canFinish build the same ColumnInheritanceModel, one to
 * preview generated SQL and one to validate before saving.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTorqueColumnInheritancePropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnInheritancePage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ColumnInheritanceModel;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TorqueColumnInheritancePageSelectionAdapter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseTorqueColumnInheritanceDelegatePropertyPage {
	private DatabaseTorqueColumnInheritancePropertyPage propertyPage;

	private DatabaseTorqueColumnInheritancePage page;

	/**
	 * Set once in createContents. It decides whether validation, the details button and saving
	 * take effect.
	 */
	private boolean hasContainer = false;

	public DatabaseTorqueColumnInheritanceDelegatePropertyPage(DatabaseTorqueColumnInheritancePropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	/**
	 * Takes validity from the owning page's isColumnInheritanceEnabled, then has the container
	 * refresh its buttons so they follow the latest edit.
	 */
	public void onModify(Event e) {
		propertyPage.setValid(propertyPage.isColumnInheritanceEnabled());
		propertyPage.getContainer().updateButtons();
	}

	public Control createContents(Composite parent) {
		DatabaseTorqueColumnInheritance columnInheritance = (DatabaseTorqueColumnInheritance) propertyPage.getElement();
		DatabaseSchema schema = columnInheritance.getSchema();
		if (schema != null && schema.getParent() instanceof IContainer) {
			hasContainer = true;
		}

		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		page = new DatabaseTorqueColumnInheritancePage(hasContainer);
		page.setInheritance(columnInheritance);
		page.createTabItem(folder);

		page.loadFields();

		return folder;
	}

	public boolean isColumnInheritanceEnabled() {
		// Both messages are cleared first, so a problem fixed since the last check does not
		// linger. Without a container the result is true. An ERROR status sets the error message
		// and returns false, and a WARNING sets a warning message and returns true. A null status
		// or any other severity returns true.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);
		if (!hasContainer) {
			return true;
		}
		if (page != null) {
			IStatus s = page.validate();
			if (s != null) {
				if (s.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(s.getMessage());
					return false;
				}
				if (s.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(s.getMessage(), DialogPage.WARNING);
				}
			}
		}
		return true;
	}

	public void addDetailsButton(Composite composite, int widthHint) {
		if (!hasContainer) {
			return;
		}
		// Adds one column to a GridLayout parent to make room for the new button; other layouts
		// are left as they are.
		if (composite.getLayout() instanceof GridLayout) {
			((GridLayout) composite.getLayout()).numColumns++;
		}

		Button button = new Button(composite, SWT.PUSH);
		button.setText(Messages2.getString(439));
		Dialog.applyDialogFont(button);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int minButtonWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		// The width is the larger of the caller's hint and the button's preferred width. For
		// example, a hint of 61 with a preferred width of 75 gives 75, so a small hint never clips
		// the label.
		data.widthHint = Math.max(widthHint, minButtonWidth);
		button.setLayoutData(data);
		button.addSelectionListener(new TorqueColumnInheritancePageSelectionAdapter(this));
	}

	private void showDetails() {
		DatabaseTorqueColumnInheritance columnInheritance = (DatabaseTorqueColumnInheritance) propertyPage.getElement();
		// The stored name comes from the element, while the name, class and package come from the
		// page, so the preview reflects edits that are not yet saved.
		ColumnInheritanceModel columnInheritanceModel = new ColumnInheritanceModel((DatabaseColumn) columnInheritance.getParent(), page.getName());
		columnInheritanceModel.setName(columnInheritance.getName());
		columnInheritanceModel.setTorqueName(page.getName());
		columnInheritanceModel.setClassName(page.getClassName());
		columnInheritanceModel.setPackageName(page.getPackageName());
		String results = columnInheritanceModel.generateSql();

		results = ColumnSqlGenerator.generate(results);
		// A null result becomes an empty string, so the dialog always receives text.
		if (results == null) {
			results = "";
		}
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228), results);
		dialog.open();
	}

	public boolean canFinish() {
		if (hasContainer) {

			DatabaseTorqueColumnInheritance columnInheritance = (DatabaseTorqueColumnInheritance) propertyPage.getElement();
			ColumnInheritanceModel columnInheritanceModel = new ColumnInheritanceModel((DatabaseColumn) columnInheritance.getParent(), page.getName());
			columnInheritanceModel.setName(columnInheritance.getName());
			columnInheritanceModel.setTorqueName(page.getName());
			columnInheritanceModel.setClassName(page.getClassName());
			columnInheritanceModel.setPackageName(page.getPackageName());
			ColumnStatus status = columnInheritanceModel.validate();
			// Severity 1 is logged and blocks finishing. Any other status goes to warn, and the
			// result of saving the schemas of the aggregate's connection decides the outcome.
			if (status.getSeverity() == 1) {
				DatabasePlugin.log(status);
				return false;
			}
			DatabasePlugin.warn(status);
			return SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement()).getSchema().getConnection());
		}
		return true;
	}

	/**
	 * Static entry point to the private showDetails, so code outside this class can open the
	 * details dialog for a given delegate.
	 */
	public static void showDetailsFor(DatabaseTorqueColumnInheritanceDelegatePropertyPage page) {
		page.showDetails();
	}

}
