/*
 * Accepts a text change only when the inserted text on its own parses as a short.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class ShortVerifyListener implements VerifyListener
{
	final AttributeTablePanel	panel;

	ShortVerifyListener(AttributeTablePanel ui)
	{
		panel = ui;
	}

	public void verifyText(VerifyEvent ev)
	{
		try
		{
			// The parse is done only to see whether it throws.
			new Short(ev.text);
			ev.doit = true;
		}
		catch (NumberFormatException e)
		{
			ev.doit = false;
		}
		return;
	}
}
