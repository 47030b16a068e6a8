package com.obvelin.database.ui.parts;

import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.uml.database.DTDPageTextListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The DTD file name field of a DTD page. The field shows the file name; the name set beside it
 * is the one the page goes back to when a DTD kind with its own file name is chosen.
 */
public class DatabaseDTDPage {

	private DialogPage page;

	public Text text;

	private String name;

	public DatabaseDTDPage(DialogPage page) {
		this.page = page;
	}

	public DialogPage getPage() {
		return page;
	}

	public static DialogPage pageOf(DatabaseDTDPage dtdPage) {
		return dtdPage.page;
	}

	public void setText(String value) {
		text.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	public String getNameText() {
		return text.getText().trim();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/**
	 * The file name without the DTD extension, or null while the field is blank.
	 */
	public String getBaseName() {
		String value = getNameText();
		if (value.length() == 0) {
			return null;
		}
		return Database.baseName(value, DatabaseDTD.FILE_EXTENSION);
	}

	/**
	 * The file name with the DTD extension, or null while the field is blank.
	 */
	public String getFileName() {
		String base = getBaseName();
		return base == null ? null : base + "." + DatabaseDTD.FILE_EXTENSION; //$NON-NLS-1$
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
		text.addModifyListener(new DTDPageTextListener(this));
		return composite;
	}

	/**
	 * Null means valid; the field itself holds no rule, the pages check the name.
	 */
	public IStatus validate() {
		return null;
	}
}
