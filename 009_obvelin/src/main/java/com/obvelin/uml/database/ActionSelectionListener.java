/*
 * Routes both kinds of SWT selection on a widget, plain selection and default selection (such as
 * Enter or a double-click), to the owning editor's performAction.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ActionSelectionListener implements SelectionListener
{
	final FieldEditor owner;
	
	ActionSelectionListener(FieldEditor queryViewer)
	{
		super();
		this.owner = queryViewer;
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		owner.performAction();
	}

	public void widgetSelected(SelectionEvent e)
	{
		owner.performAction();
	}
	
}
