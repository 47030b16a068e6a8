package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

/**
 * Out parameter: element 0 receives the root node the page builds from the input and load option
 * when run.
 */
public class MappingLoaderRunnable implements Runnable
{

	final ExternalHibernateMappingFileImportPage page;
	private final WorkbenchFileNode[] results;
	private final Object input;
	private final MappingLoadOption type;

	public MappingLoaderRunnable(ExternalHibernateMappingFileImportPage page, WorkbenchFileNode[] results, Object input, MappingLoadOption direct)
	{
		this.page = page;
		this.results = results;
		this.input = input;
		this.type = direct;
	}

	public void run()
	{
		this.results[0] = page.createRootNode(this.input, this.type);
	}
}
