package com.obvelin.uml.database;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * One row of a dialog: a caption and the controls of its kind, laid out over the columns of a
 * grid. The row keeps its values while its controls do not exist yet, and tells its listener of
 * every change of its value.
 */
public abstract class DataRow
{
	private Label caption;
	private String captionText = "";
	private boolean enabled = true;
	private WizardTreeListener listener;

	public void setFieldListener(WizardTreeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Tells the listener, if any, that the value of this row has changed.
	 */
	public void fireValueChanged()
	{
		if (listener != null)
			listener.itemRemoved(this);
	}

	public void setLabelText(String text)
	{
		captionText = text;
		if (isWidgetValid(caption))
			caption.setText(text);
	}

	/**
	 * Returns how many grid columns the row's controls take.
	 */
	public abstract int getColumnCount();

	/**
	 * Creates the caption once; later calls return the same label.
	 */
	public Label createCaption(Composite parent)
	{
		if (caption == null)
		{
			ensureCreated(parent);
			caption = new Label(parent, SWT.LEFT | SWT.WRAP);
			caption.setFont(parent.getFont());
			caption.setEnabled(enabled);
			caption.setText(captionText);
		}
		return caption;
	}

	protected static GridData createGridData(int span)
	{
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = span;
		return gd;
	}

	/**
	 * The row needs at least as many grid columns as it has controls.
	 */
	protected void setNumColumns(int columnCount)
	{
		Assert.isTrue(columnCount >= getColumnCount());
	}

	/**
	 * A control can only be made in an existing parent.
	 */
	protected void ensureCreated(Composite parent)
	{
		Assert.isNotNull(parent);
	}

	protected final boolean isWidgetValid(Control control)
	{
		return control != null && !control.isDisposed();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		if (this.enabled != enabled)
		{
			this.enabled = enabled;
			refresh();
		}
	}

	/**
	 * Brings the enabled state of the controls in line with the row's.
	 */
	protected void refresh()
	{
		if (isWidgetValid(caption))
			caption.setEnabled(enabled);
	}
}
