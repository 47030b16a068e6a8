/*
 * When run, pushes a prepared raw Map of selections into the page's treeGroup through
 * updateSelections, packaged as a Runnable so it can be scheduled.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import java.util.Map;

public class MappingSelectionUpdater implements Runnable
{
	final ExternalHibernateMappingFileImportPage page;
	private final Map selections;

	public MappingSelectionUpdater(ExternalHibernateMappingFileImportPage page, Map selections)
	{
		this.page = page;
		this.selections = selections;
	}

	public void run()
	{
		this.page.treeGroup.updateSelections(this.selections);
	}
}
