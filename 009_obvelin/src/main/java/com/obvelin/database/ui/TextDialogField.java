package com.obvelin.database.ui;

import com.obvelin.uml.database.TextFieldEditor;
import com.obvelin.uml.database.TextFieldModifyListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog field containing a label and a multi-line text control.
 */
public class TextDialogField extends TextFieldEditor {

	private String text = ""; //$NON-NLS-1$

	private Text textControl;

	private ModifyListener modifyListener;

	@Override
	public Control[] createControls(Composite parent, int nColumns) {
		createSpanData(nColumns);

		Label label = createNameControl(parent);
		GridData gd = createLabelGridData(1);
		gd.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(gd);

		Control textControl = getTextControl(parent);
		textControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

		return new Control[] { label, textControl };
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public boolean activate() {
		if (isUsable(textControl)) {
			textControl.setFocus();
			textControl.setSelection(0, textControl.getText().length());
		}
		return true;
	}

	/*
	 * Creates or returns the created text control.
	 */
	@Override
	public Text getTextControl(Composite parent) {
		if (textControl == null) {

			checkParent(parent);
			modifyListener = new TextFieldModifyListener(this);

			textControl = new Text(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			textControl.setText(text);
			textControl.setFont(parent.getFont());
			textControl.addModifyListener(modifyListener);

			textControl.setEnabled(isEnabled());
		}
		return textControl;
	}

	private void onTextModified(ModifyEvent event) {
		if (isUsable(textControl))
			text = textControl.getText();
		fireFieldChanged();
	}

	@Override
	protected void refresh() {
		super.refresh();
		if (isUsable(textControl)) {
			textControl.setEnabled(isEnabled());
		}
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(String newtext) {
		text = newtext;
		if (isUsable(textControl)) {
			textControl.setText(newtext);
		} else {
			fireFieldChanged();
		}
	}

	@Override
	public void setTextSilently(String newtext) {
		text = newtext;
		if (isUsable(textControl)) {
			textControl.removeModifyListener(modifyListener);
			textControl.setText(newtext);
			textControl.addModifyListener(modifyListener);
		}
	}

	public void setEditable(boolean editable) {
		textControl.setEditable(editable);
	}

	public static void handleModifyEvent(TextDialogField field, ModifyEvent event) {
		field.onTextModified(event);
	}

}
