/*
 * Listens to edits in the direct-edit control and resizes the control to fit the text the edit
 * will produce. It never cancels an edit.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

/** Resizes the cell editor control to fit the text being entered. */
class TextSizeVerifier
implements VerifyListener
{

	final DirectEditManager2 manager;

	TextSizeVerifier(DirectEditManager2 manager)
	{
		this.manager = manager;
	}

	/** @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent) */
	public void verifyText(VerifyEvent paramVerifyEvent)
	{
		Text t = (Text) manager.getCellEditor().getControl();
		String oldText = t.getText();
		// Rebuilds the text as it will look after the edit: for "Order" with start 1, end 3 and
		// text "x", the result is "Oxer".
		String leftText = oldText.substring(0, paramVerifyEvent.start);
		String rightText = oldText.substring(paramVerifyEvent.end, oldText.length());
		GC gc = new GC(t);
		Point size = gc.textExtent(leftText + paramVerifyEvent.text + rightText);
		// The GC is disposed right after measuring, since each call makes a new one.
		gc.dispose();
		if (size.x != 0)
		{
			// computeSize adds the control's trim to the measured width; when the result is empty
			// the width is 0 and the raw extent is used as it is.
			size = t.computeSize(size.x, SWT.DEFAULT);
		}
		manager.getCellEditor().getControl().setSize(size.x, size.y);
	}

}
