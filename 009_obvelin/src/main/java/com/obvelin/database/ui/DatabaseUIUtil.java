package com.obvelin.database.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 * Layout helpers of the database pages: rows that span every column of the parent's grid.
 */
public class DatabaseUIUtil {

	private DatabaseUIUtil() {
	}

	/**
	 * Adds a horizontal separator line as a full row of the parent.
	 */
	public static Label createSeparator(Composite parent) {
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = getColumns(parent);
		separator.setLayoutData(data);
		return separator;
	}

	/**
	 * Adds an empty full row to the parent, as vertical space.
	 */
	public static Label createSpacer(Composite parent) {
		Label spacer = new Label(parent, SWT.NONE);
		GridData data = new GridData();
		data.horizontalSpan = getColumns(parent);
		spacer.setLayoutData(data);
		return spacer;
	}

	private static int getColumns(Composite parent) {
		Layout layout = parent.getLayout();
		return layout instanceof GridLayout ? ((GridLayout) layout).numColumns : 1;
	}
}
