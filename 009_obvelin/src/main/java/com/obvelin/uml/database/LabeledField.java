/*
 * Field editor row of four controls: a caption, a text control, a label that shows either text or
 * an image, and a button. The label's content is cached in value, so it can be set before the
 * controls exist. The width hint comes from a sample text measured in the dialog font, or from a
 * fixed pixel count.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class LabeledField extends FieldEditor
{
	private Label label;

	/**
	 * Last text or image given to the label, so a String, an Image or null; createLabel applies it
	 * when the label is made later.
	 */
	private Object value = null;

	private String widthText = null;

	private int widthHint = -1;

	public LabeledField(WizardTreeRemoveListener removeListener)
	{
		super(removeListener);
	}

	public void setLabelText(String value)
	{
		if (isWidgetValid(label))
		{
			label.setText(value);
		}
		this.value = value;
	}

	public void setLabelImage(Image value)
	{
		if (isWidgetValid(label))
		{
			if (value == null)
				label.setImage(null);
			else
				label.setImage(value);
		}
		this.value = value;
	}

	/**
	 * A width from a sample string and a fixed width exclude each other, so setting one clears the
	 * other.
	 */
	public void setWidthText(String text)
	{
		widthText = text;
		widthHint = -1;
	}

	public void setWidthHint(int width)
	{
		widthHint = width;
		widthText = null;
	}

	public Control[] createControls(Composite parent, int columnCount)
	{
		setNumColumns(columnCount);
		Label captionLabel = createCaption(parent);
		captionLabel.setLayoutData(createGridData(1));
		Text text = createTextControl(parent);

		// The other three controls take one column each. With six columns the text spans 3, and
		// with the four of getColumnCount it spans 1.
		text.setLayoutData(createSpanData(columnCount - 3));

		Label nameLabel = createLabel(parent);
		nameLabel.setLayoutData(createGridData(parent, 1));

		Button button = createButton(parent);
		button.setLayoutData(createGridData(button, 1));
		return new Control[]
		{ captionLabel, text, nameLabel, button };
	}

	public int getColumnCount()
	{
		return 4;
	}

	protected GridData createGridData(Control control, int horizontalSpan)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalIndent = 0;

		if (widthText != null)
		{
			// Measures the sample text in pixels using the dialog font; the GC is disposed because
			// it holds a native resource.
			GC gc = new GC(control);
			gc.setFont(JFaceResources.getDialogFont());
			gd.widthHint = gc.textExtent(widthText).x;
			gc.dispose();
		} else if (widthHint != -1)
		{
			gd.widthHint = widthHint;
		} else
		{
			// SWT.DEFAULT leaves the width to the control's preferred size.
			gd.widthHint = SWT.DEFAULT;
		}

		return gd;
	}

	public Label createLabel(Composite parent)
	{
		// The label is made once, and later calls return the same one.
		if (label == null)
		{
			ensureCreated(parent);

			label = new Label(parent, SWT.LEFT);
			label.setFont(parent.getFont());
			label.setEnabled(isEnabled());

			if (value instanceof Image)
				label.setImage((Image) value);
			else if (value instanceof String)
				label.setText((String) value);
		}

		return label;
	}

	protected void refresh()
	{
		super.refresh();

		if (isWidgetValid(label))
			label.setEnabled(isEnabled());
	}

}
