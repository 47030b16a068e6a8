/*
 * Sets the page's flag on each key press so that HibernateMappingFocusListener applies the typed
 * path on the next focus loss; key releases are ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class HibernateMappingKeyListener implements KeyListener
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingKeyListener(ExternalHibernateMappingFileImportPage page)
	{
		this.page = page;
	}

	public void keyPressed(KeyEvent e)
	{
		ExternalHibernateMappingFileImportPage.setFlag(page, true);
	}

	public void keyReleased(KeyEvent e)
	{
	}
}
