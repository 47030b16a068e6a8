/*
 * Extends the wire options dialog with a first tab holding a single-line text field, and replaces
 * the parent's title, message and shell text. Every edit re-runs validateText, which shows an
 * error for empty text and sets the OK button from the result. When changes are applied, the field
 * content becomes the text that getText returns, before the parent writes the wire settings.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TextInputDialog2 extends WireOptionsDialog {
	private String text;
	private Text textField;
	private String title;
	private String message;
	private String label;
	private Image image;

	public TextInputDialog2(Shell parentShell, String title, String message,
							String label, Image image) {
		super(parentShell);
		this.title = title;
		this.message = message;
		this.label = label;
		this.image = image;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Runs after the parent's createDialogArea has called initMessages, so these values
		// replace the parent's title, message and shell text.
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.getString(871));
		return composite;
	}

	protected void createTabs(TabFolder tabFolder) {
		createTextTab(tabFolder);
		// Building the text tab before calling the parent makes it the first tab, ahead of the
		// router tab.
		super.createTabs(tabFolder);
	}

	private void createTextTab(TabFolder tabFolder) {
		Composite router = new Composite(tabFolder, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		router.setLayoutData(gd);
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(Messages.getString(54));
		item.setControl(router);
		item.setImage(image);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		router.setLayout(layout);

		Label l = new Label(router, SWT.NONE);
		l.setText(label);
		l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		textField = new Text(router, SWT.BORDER | SWT.SINGLE);
		GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.widthHint = 200;
		textField.setLayoutData(textGridData);
		// The field's editability is fixed from the read-only flag at the moment the tab is built.
		textField.setEditable(!isReadOnly());
		// Text preset with setText shows only if setText was called before the tab was built.
		if (text != null) {
			textField.setText(text);
		}
		textField.addModifyListener(new TextModifyListener2(this));
	}

	public void setText(String text) {
		// Null is stored as an empty string, so getText returns null only when neither setText nor
		// applyChanges has run.
		if (text == null) {
			text = "";
		}
		this.text = text;

	}

	public String getText() {
		return text;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Overrides the enabled state the parent just set from the read-only flag; validateText
		// enables OK again for non-empty text.
		getButton(BUTTON_OK).setEnabled(false);
	}

	protected void applyChanges() {
		text = textField.getText();
		super.applyChanges();
	}

	protected void validateText() {
		String s = textField.getText();
		String errorMessage = null;
		boolean valid = true;

		// The empty string is the only rejected case; text made of spaces passes.
		if (s.equals("")) {
			errorMessage = Messages.getString(969);
			valid = false;
		}

		setErrorMessage(errorMessage);
		setOkEnabled(valid);
	}

	protected void setOkEnabled(boolean value) {
		Button b = getButton(IDialogConstants.OK_ID);
		if (b != null) {
			b.setEnabled(value);
		}
	}
}
