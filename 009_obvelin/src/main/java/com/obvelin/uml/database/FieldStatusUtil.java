package com.obvelin.uml.database;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * Sets the grid layout data of a dialog row's control.
 */
public class FieldStatusUtil
{
	/**
	 * Sets the width the control asks for, where its layout data is grid data.
	 */
	public static void setWidthHint(Control control, int widthHint)
	{
		Object data = control.getLayoutData();
		if (data instanceof GridData)
			((GridData) data).widthHint = widthHint;
	}

	/**
	 * Lets the control fill and take the spare width of its row, where its layout data is grid
	 * data.
	 */
	public static void setHorizontalGrabbing(Control control)
	{
		Object data = control.getLayoutData();
		if (data instanceof GridData)
		{
			((GridData) data).horizontalAlignment = GridData.FILL;
			((GridData) data).grabExcessHorizontalSpace = true;
		}
	}
}
