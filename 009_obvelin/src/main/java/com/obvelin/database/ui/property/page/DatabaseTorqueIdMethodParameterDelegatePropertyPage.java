/*
 * Drives the property page for a Torque id method parameter. createContents decides editability
 * and builds a tab folder with one editing page; the remaining methods depend on the hasContainer
 * flag and the page it creates. Validation results become page messages, a details button previews
 * generated SQL, and canFinish validates an IdMethodParameterModel before saving schemas. The
 * model is built from the parameter's parent table and the page's current name and type.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTorqueIdMethodParameterPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseTorqueIdMethodParameterPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IdMethodParameterModel;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TorqueIdMethodParameterPageSelectionAdapter;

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

public class DatabaseTorqueIdMethodParameterDelegatePropertyPage {
	private DatabaseTorqueIdMethodParameterPropertyPage propertyPage;

	private DatabaseTorqueIdMethodParameterPage page;

	/**
	 * False until createContents finds a schema whose parent is an IContainer. While false, the
	 * page always validates and finishes without saving.
	 */
	private boolean hasContainer = false;

	public DatabaseTorqueIdMethodParameterDelegatePropertyPage(DatabaseTorqueIdMethodParameterPropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	/**
	 * Takes validity from the owning page's isIdMethodParameterEnabled, then asks the container to
	 * update its buttons.
	 */
	public void onModify(Event e) {
		propertyPage.setValid(propertyPage.isIdMethodParameterEnabled());
		propertyPage.getContainer().updateButtons();
	}

	public Control createContents(Composite parent) {
		DatabaseTorqueIdMethodParameter idMethodParameter = (DatabaseTorqueIdMethodParameter) propertyPage.getElement();
		DatabaseSchema schema = idMethodParameter.getSchema();
		if (schema != null && schema.getParent() instanceof IContainer) {
			hasContainer = true;
		}

		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		page = new DatabaseTorqueIdMethodParameterPage(hasContainer);
		page.setParameter(idMethodParameter);
		page.createTabItem(folder);

		page.loadFields();

		return folder;
	}

	/**
	 * Messages are reset on each check. A page status of ERROR shows its message as an error and
	 * returns false, and a WARNING shows it as a warning and returns true. No container, no page,
	 * a null status or any other severity yields true.
	 */
	public boolean isIdMethodParameterEnabled() {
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
		// A GridLayout parent gets one more column for the button; other layouts are not touched.
		if (composite.getLayout() instanceof GridLayout) {
			((GridLayout) composite.getLayout()).numColumns++;
		}

		Button button = new Button(composite, SWT.PUSH);
		button.setText(Messages2.getString(439));
		Dialog.applyDialogFont(button);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int minButtonWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		// The caller's hint wins only when it is wider. For example, a hint of 80 with a preferred
		// width of 64 gives 80, while a hint of 50 gives 64.
		data.widthHint = Math.max(widthHint, minButtonWidth);
		button.setLayoutData(data);
		button.addSelectionListener(new TorqueIdMethodParameterPageSelectionAdapter(this));
	}

	private void showDetails() {
		DatabaseTorqueIdMethodParameter idMethodParameter = (DatabaseTorqueIdMethodParameter) propertyPage.getElement();
		// The parent is cast to DatabaseTable. The element supplies the stored name, and the page
		// supplies the edited name and the type, which is passed in as the class name.
		IdMethodParameterModel idMethodParameterModel = new IdMethodParameterModel((DatabaseTable) idMethodParameter.getParent(), page.getName());
		idMethodParameterModel.setName(idMethodParameter.getName());
		idMethodParameterModel.setTorqueName(page.getName());
		idMethodParameterModel.setClassName(page.getType());
		String results = idMethodParameterModel.generateSql();

		results = ColumnSqlGenerator.generate(results);
		// Turns a null result into an empty string so the dialog always gets text.
		if (results == null) {
			results = "";
		}
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228),
				results);
		dialog.open();
	}

	public boolean canFinish() {
		if (hasContainer) {

			DatabaseTorqueIdMethodParameter idMethodParameter = (DatabaseTorqueIdMethodParameter) propertyPage.getElement();
			IdMethodParameterModel idMethodParameterModel = new IdMethodParameterModel((DatabaseTable) idMethodParameter.getParent(),
					page.getName());
			idMethodParameterModel.setName(idMethodParameter.getName());
			idMethodParameterModel.setTorqueName(page.getName());
			idMethodParameterModel.setClassName(page.getType());
			ColumnStatus status = idMethodParameterModel.validate();
			// Severity 1 is logged and returns false. Otherwise the status goes to warn, and the
			// result of saving all schemas of the connection is returned.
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
	 * Static access to the private showDetails for a given delegate instance.
	 */
	public static void showDetailsFor(DatabaseTorqueIdMethodParameterDelegatePropertyPage page) {
		page.showDetails();
	}

}
