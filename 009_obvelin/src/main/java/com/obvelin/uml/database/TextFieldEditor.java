/*
 * Row with a caption and a single-line text box that spans the remaining columns. The current
 * value lives in the text field, so it can be read and set with or without the control. Edits in
 * the control copy it back through TextModifyListener4 and fire a value change, while
 * setTextSilently updates without notifying.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextFieldEditor extends DataRow
{
	private String text = "";
	private Text textControl;
	private ModifyListener modifyListener;
	private boolean editable = true;

	public Control[] createControls(Composite parent, int columnCount)
	{
		setNumColumns(columnCount);
		Label captionLabel = createCaption(parent);
		captionLabel.setLayoutData(createGridData(1));
		Text text = createTextControl(parent);
		Control[] children =
		{ captionLabel, text };
		// The caption takes one column and the text the rest, for example 1 plus 3 of 4 columns.
		text.setLayoutData(createSpanData(columnCount - 1));
		return children;
	}

	public int getColumnCount()
	{
		return 2;
	}

	protected static GridData createSpanData(int count)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalSpan = count;
		return gd;
	}

	/**
	 * Focuses the control and selects all of its text, so that typing replaces it.
	 */
	public boolean activate()
	{
		if (isWidgetValid(textControl))
		{
			textControl.setFocus();
			textControl.setSelection(0, textControl.getText().length());
		}
		return true;
	}

	public Text createTextControl(Composite parent)
	{
		if (textControl == null)
		{
			ensureCreated(parent);
			modifyListener = new TextModifyListener4(this);
			textControl = new Text(parent, SWT.SINGLE | SWT.BORDER);
			textControl.setText(text);
			textControl.setFont(parent.getFont());
			textControl.addModifyListener(modifyListener);
			// Editability follows isEnabled and setTextEditable here and again on each refresh.
			textControl.setEditable(editable && isEnabled());
		}

		return textControl;
	}

	void onTextModified(ModifyEvent e)
	{
		if (isWidgetValid(textControl))
			text = textControl.getText();
		fireValueChanged();

	}

	protected void refresh()
	{
		super.refresh();

		if (isWidgetValid(textControl))
			textControl.setEditable(editable && isEnabled());
	}

	public void setTextEditable(boolean editable)
	{
		this.editable = editable;
		refresh();
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		// With a live control, setText triggers the modify listener, which fires the change;
		// without one, the change is fired here, so listeners hear it once either way.
		if (isWidgetValid(textControl))
			textControl.setText(text);
		else
			fireValueChanged();
	}

	public void setTextSilently(String value)
	{
		this.text = value;
		if (isWidgetValid(textControl))
		{
			// Detaching the listener around setText keeps onTextModified and fireValueChanged from
			// running.
			textControl.removeModifyListener(modifyListener);
			textControl.setText(value);
			textControl.addModifyListener(modifyListener);
		}
	}

}
