package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * OK stays disabled until an edit leaves a non-empty value, and never enables in read-only mode.
 */
public class TextInputDialog extends TitleAreaDialog {
	private String text;
	private StringDialogField textField;
	private String title;
	private String message;
	private String label;
	private boolean readOnly;

	public TextInputDialog(Shell parent, String title, String message,
			String label, boolean isReadOnly) {
		super(parent);
		this.title = title;
		this.message = message;
		this.label = label;
		readOnly = isReadOnly;
	}

	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createInputField(area);
		setTitle(title);
		setMessage(message);
		getShell().setText(title);
		return area;
	}

	private void createInputField(Composite area) {
		Composite fields = new Composite(area, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		fields.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		fields.setLayout(layout);
		int fStringElementFieldWidth = new PixelConverter(fields)
				.convertWidthInCharsToPixels(50);

		// Text field
		textField = new StringDialogField();
		textField.setLabelText(label);
		// Preset text must be given through setText before the dialog area is created; later
		// values never reach the field.
		if (text != null)
			textField.setText(text);
		textField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField f) {
				validateInput();
			}
		});
		textField.setFocus();
		textField.doFillIntoGrid(fields, 2);
		textField.getTextControl(fields).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(textField.getTextControl(fields));
		LayoutUtil.setWidthHint(textField.getTextControl(fields),
				fStringElementFieldWidth);

		textField.getTextControl(fields).addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				// Enter confirms the dialog
				if (e.keyCode == SWT.CR){
					// Validated first, then confirmed only while OK is enabled, as the button would.
					validateInput();
					if (getButton(Window.OK).isEnabled())
						okPressed();
				}
			}
		});
	}

	/**
	 * Null becomes an empty string, so after this call getText never returns null.
	 */
	public void setText(String text) {
		if (text == null)
			text = "";
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Only validateInput enables OK, so preset text cannot be accepted with OK until it is
		// edited.
		getButton(Window.OK).setEnabled(false);
	}
	
	public void okPressed() {
		// The field is copied only on confirm; cancelling leaves the previous text.
		updateTextFromField();
		super.okPressed();
	}

	public void updateTextFromField() {
		text = textField.getText();
	}

	public void validateInput() {
		String text = textField.getText();
		String errorMessage = null;
		boolean ok = true;
		// check if the text is empty
		if (text.equals("")) {
			errorMessage = Messages.getMessage(969);
			ok = false;
		}
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && ok);
	}

	public void setOkEnabled(boolean enabled) {
		Button okButton = getButton(Window.OK);
		// validateInput can run before the button bar exists, because the dialog area is built
		// first.
		if (okButton != null)
			okButton.setEnabled(enabled);
	}

}
