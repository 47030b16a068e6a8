/*
 * Applies the page's current path when the watched field loses focus, but only if the page's flag
 * is set, which HibernateMappingKeyListener does on each key press.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

public class HibernateMappingFocusListener implements FocusListener
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingFocusListener(ExternalHibernateMappingFileImportPage aThis)
	{
		this.page = aThis;
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (ExternalHibernateMappingFileImportPage.getFlag(page))
		{
			// Clearing the flag first means a later focus loss with no key press in between does
			// not apply the path again.
			ExternalHibernateMappingFileImportPage.setFlag(page, false);
			ExternalHibernateMappingFileImportPage.applyCurrentPathStatic(page);
		}
	}
}
