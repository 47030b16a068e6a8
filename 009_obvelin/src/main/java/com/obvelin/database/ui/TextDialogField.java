/*
 * A form field that pairs a caption label with a scrollable multi-line text box and keeps its
 * value in a String that exists independently of the widget. createControls lays out the two
 * controls in a grid, and createTextControl builds the text box lazily and attaches a listener
 * that routes back through handleModifyEvent to onTextModified, which copies the widget text into
 * the field and fires a value-changed notification. setText pushes a value to the widget, whose
 * listener then reports it, or reports it directly when there is no widget; setTextSilently
 * updates both without any notification.
 */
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

	/**
	 * Model copy of the value; the widget is initialised from it and getText returns it even when
	 * no widget exists.
	 */
	private String text = ""; //$NON-NLS-1$

	private Text textControl;

	private ModifyListener modifyListener;

	@Override
	public Control[] createControls(Composite parent, int nColumns) {
		setNumColumns(nColumns);

		Label label = createCaption(parent);
		GridData gd = createGridData(1);
		// Keeps the caption at the top of its cell so it lines up with the first line of the
		// taller multi-line box.
		gd.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(gd);

		Control textControl = createTextControl(parent);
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
		if (isWidgetValid(textControl)) {
			textControl.setFocus();
			// Selects all existing text so typing replaces it; the method reports true even when
			// there is no usable widget.
			textControl.setSelection(0, textControl.getText().length());
		}
		return true;
	}

	/*
	 * Creates or returns the created text control.
	 */
	@Override
	public Text createTextControl(Composite parent) {
		// Only the first call builds the widget; later calls return that same instance whatever
		// parent is passed.
		if (textControl == null) {

			ensureCreated(parent);
			modifyListener = new TextFieldModifyListener(this);

			textControl = new Text(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			textControl.setText(text);
			textControl.setFont(parent.getFont());
			textControl.addModifyListener(modifyListener);

			// The enabled state comes from the field, so a field disabled before creation starts
			// out disabled; refresh keeps the two in step afterwards.
			textControl.setEnabled(isEnabled());
		}
		return textControl;
	}

	private void onTextModified(ModifyEvent event) {
		// The notification still fires when the widget is no longer valid, with the stored text
		// left at its last value.
		if (isWidgetValid(textControl))
			text = textControl.getText();
		fireValueChanged();
	}

	@Override
	protected void refresh() {
		super.refresh();
		if (isWidgetValid(textControl)) {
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
		// Setting the widget's text triggers the modify listener, which fires the change; the else
		// branch fires it directly so a change is reported in both cases.
		if (isWidgetValid(textControl)) {
			textControl.setText(newtext);
		} else {
			fireValueChanged();
		}
	}

	@Override
	public void setTextSilently(String newtext) {
		text = newtext;
		if (isWidgetValid(textControl)) {
			// The listener is detached around the update so the widget change reaches neither
			// onTextModified nor fireValueChanged, then it is reattached.
			textControl.removeModifyListener(modifyListener);
			textControl.setText(newtext);
			textControl.addModifyListener(modifyListener);
		}
	}

	public void setEditable(boolean editable) {
		textControl.setEditable(editable);
	}

	/**
	 * Static bridge through which the modify listener class reaches the private onTextModified.
	 */
	public static void handleModifyEvent(TextDialogField field, ModifyEvent event) {
		field.onTextModified(event);
	}

}
