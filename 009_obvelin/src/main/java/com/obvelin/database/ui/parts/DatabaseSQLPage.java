/*
 * Gives an SQL file a single name field, shown inside the creation, SQL and schema resource wizard
 * pages and the SQL property page. createControl must run before the other methods, which read the
 * text widget it creates, although validate allows for it being absent. updateText fills the field
 * with the host's existing or default name. getFileName and getBaseName derive the full file name
 * and the bare name from the same trimmed text, and validate reports an error while that text is
 * blank.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseSQLPropertyPage;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseCreationResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSQLResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaResourceWizardPage;
import com.obvelin.uml.database.DatabaseSQLPageTextModifyListener;
import com.obvelin.uml.database.Messages2;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DatabaseSQLPage implements IDatabaseBlockContainer {

	private org.eclipse.jface.dialogs.DialogPage dialogPage;

	private Text nameText;

	public DatabaseSQLPage(org.eclipse.jface.dialogs.DialogPage dialogPage) {
		this.dialogPage = dialogPage;
	}

	/**
	 * @return Returns the dialogPage.
	 */
	public DialogPage getDialogPage() {
		return dialogPage;
	}

	/**
	 * Returns null for blank input. Otherwise it returns the trimmed name, adding "." plus
	 * DatabaseSQL.FILE_EXTENSION when that suffix is missing, so " orders " becomes "orders" followed
	 * by that suffix.
	 */
	public String getFileName() {
		if (nameText.getText() == null || nameText.getText().trim().length() == 0) {
			return null;
		}
		if (nameText.getText().trim().endsWith("." + DatabaseSQL.FILE_EXTENSION)) { //$NON-NLS-1$
			return nameText.getText().trim();
		}
		return nameText.getText().trim() + "." + DatabaseSQL.FILE_EXTENSION; //$NON-NLS-1$
	}

	/**
	 * Writing FILE_EXTENSION as ext, " report.ext " gives "report" and "report" stays "report";
	 * lastIndexOf removes only the final suffix, so "a.ext.ext" gives "a.ext". Blank input returns
	 * null.
	 */
	public String getBaseName() {
		if (nameText.getText() == null || nameText.getText().trim().length() == 0) {
			return null;
		}
		if (nameText.getText().trim().endsWith("." + DatabaseSQL.FILE_EXTENSION)) { //$NON-NLS-1$
			return nameText.getText().trim().substring(0, nameText.getText().trim().lastIndexOf("." + DatabaseSQL.FILE_EXTENSION)); //$NON-NLS-1$
		}
		return nameText.getText().trim();
	}

	public void setFileName(String value) {
		// A null value is ignored, so the current text stays.
		if (value != null) {
			nameText.setText(value);
		}
	}

	/**
	 * Creates composite control and sets the default layout data.
	 *
	 * @param parent  the parent of the new composite
	 * @return the newly-created composite
	 */
	protected Composite createContainer(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		container.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		container.setLayoutData(gd);
		return container;
	}

	/*
	 * Create a new button with the appropriate defaults.
	 */
	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		// Only the three page types named here supply layout data; other hosts, such as the schema
		// wizard page, leave the button without it.
		if (dialogPage instanceof DatabaseCreationResourceWizardPage) {
			((DatabaseCreationResourceWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseSQLResourceWizardPage) {
			((DatabaseSQLResourceWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseSQLPropertyPage) {
			((DatabaseSQLPropertyPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}

	public void restoreDefaults() {
		// Resets the name to the value for this host type, then calls refresh, which does nothing
		// here.
		updateText();
		refresh();
	}

	public void refresh() {
	}

	public void updateText() {
		// Property hosts show the name of the existing SQL, each wizard type shows its own message
		// text, and any other host leaves the field as it is.
		if (dialogPage instanceof DatabaseSQLPropertyPage) {
			nameText.setText(((DatabaseSQLPropertyPage) dialogPage).getDatabaseSQL().getName());
		} else if (dialogPage instanceof DatabaseCreationResourceWizardPage) {
			nameText.setText(Messages2.getString(1372));
		} else if (dialogPage instanceof DatabaseSQLResourceWizardPage) {
			nameText.setText(Messages2.getString(1465));
		} else if (dialogPage instanceof DatabaseSchemaResourceWizardPage) {
			nameText.setText(Messages2.getString(1373));
		}
	}

	public Composite createControl(Composite parent) {
		Composite container = createContainer(parent);
		Composite composite1 = createContainer(container);
		Label lb = new Label(composite1, SWT.NONE);
		lb.setText(Messages2.getString(283));
		lb.setFont(parent.getFont());

		nameText = new Text(composite1, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		nameText.setEditable(true);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each edit goes to a modify listener built with this page, which reaches the host page
		// through accessDialogPage.
		nameText.addModifyListener(new DatabaseSQLPageTextModifyListener(this));
		return container;
	}

	public IStatus validate() {
		// Before createControl runs, nameText is null and no error is reported.
		if (nameText != null && (nameText.getText() == null || nameText.getText().trim().length() == 0)) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(284), null);
		}

		return null;
	}

	// Accessor used by the name field's listener.
	public static DialogPage accessDialogPage(DatabaseSQLPage page) {
		return page.dialogPage;
	}
}
