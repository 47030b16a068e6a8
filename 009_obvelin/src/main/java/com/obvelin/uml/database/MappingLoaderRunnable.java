/*
 * Builds the root node for the given input and structure provider through the page's
 * createRootNode and hands it back in the first slot of a caller-supplied array, since run returns
 * nothing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.ui.internal.wizards.datatransfer.MinimizedFileSystemElement;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;

public class MappingLoaderRunnable implements Runnable
{

	final ExternalHibernateMappingFileImportPage page;
	/**
	 * One-element out-parameter; only index 0 is written.
	 */
	private final MinimizedFileSystemElement[] results;
	private final Object input;
	private final IImportStructureProvider type;

	public MappingLoaderRunnable(ExternalHibernateMappingFileImportPage page, MinimizedFileSystemElement[] results, Object input, IImportStructureProvider direct)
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
