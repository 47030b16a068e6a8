package com.obvelin.database.ui.parts;

import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.uml.database.DataPageTextListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The data file name field of a data page, beside the DTD name field (DatabaseDTDPage).
 */
public class DatabaseDataPage {

	private DialogPage page;

	private Text text;

	public DatabaseDataPage(DialogPage page) {
		this.page = page;
	}

	public static DialogPage pageOf(DatabaseDataPage dataPage) {
		return dataPage.page;
	}

	public void setText(String value) {
		text.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	public String getText() {
		return text.getText().trim();
	}

	/**
	 * The file name with the data extension, or null while the field is blank.
	 */
	public String getFileName() {
		String value = getText();
		if (value.length() == 0) {
			return null;
		}
		return Database.baseName(value, DatabaseData.FILE_EXTENSION) + "." + DatabaseData.FILE_EXTENSION; //$NON-NLS-1$
	}

	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text = new Text(composite, SWT.SINGLE | SWT.BORDER);
		text.setFont(parent.getFont());
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(new DataPageTextListener(this));
		return composite;
	}

	/**
	 * Null means valid; the field itself holds no rule, the page checks the name.
	 */
	public IStatus validate() {
		return null;
	}
}
