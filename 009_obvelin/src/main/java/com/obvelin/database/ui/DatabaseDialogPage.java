/*
 * Base for dialog pages that size controls in dialog units. initFontMetrics must run first to
 * cache the dialog font's metrics, since every conversion below returns 0 until then.
 */
package com.obvelin.database.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public abstract class DatabaseDialogPage implements IDatabaseBlockContainer{

	private FontMetrics fontMetrics;
	protected void initFontMetrics(Control control) {
		// A temporary GC measures the dialog font on the given control and is disposed right away,
		// as only the metrics are kept.
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getDialogFont());
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
	}
	protected int toHeightPixels(int dlus) {
		if (fontMetrics == null) {
			return 0;
		} else {
			// The argument is counted here in character heights of the dialog font.
			return Dialog.convertHeightInCharsToPixels(fontMetrics, dlus);
		}
	}
	protected int toWidthPixels(int dlus) {
		if (fontMetrics == null) {
			return 0;
		}
		return Dialog.convertHorizontalDLUsToPixels(fontMetrics, dlus);
	}
	
	public GridData layoutButton(Button button) {
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int widthHint = toWidthPixels(61);
		// The button gets at least 61 horizontal dialog units, or its own preferred width if that
		// is wider; before initFontMetrics the hint is 0, so the preferred width wins.
		gridData.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(gridData);
		return gridData;
	}

	protected int toVerticalPixels(int verticalDialogUnits) {
		if (fontMetrics == null) {
			return 0;
		}
		return Dialog.convertVerticalDLUsToPixels(fontMetrics, verticalDialogUnits);
	}
}
