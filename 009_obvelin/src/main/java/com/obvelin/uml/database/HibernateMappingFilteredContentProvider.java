/*
 * Supplies the file children of a file-system tree node for the mapping import page, dropping
 * every non-directory file whose label ends in neither the mapping extension nor the mapping
 * extension followed by a dot and the secondary extension.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.ui.internal.wizards.datatransfer.MinimizedFileSystemElement;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

public class HibernateMappingFilteredContentProvider extends WorkbenchContentProvider
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingFilteredContentProvider(ExternalHibernateMappingFileImportPage page)
	{
		super();
		this.page = page;
	}

	/**
	 * Only MinimizedFileSystemElement elements have children; anything else gets an empty array.
	 */
	public Object[] getChildren(Object element)
	{
		if (!(element instanceof MinimizedFileSystemElement))
		{
			return new Object[0];
		}
		MinimizedFileSystemElement node = (MinimizedFileSystemElement) element;
		AdaptableList list = node.getFiles(FileSystemStructureProvider.INSTANCE);
		Object[] children = list.getChildren();
		if (children != null)
		{
			// Entries are checked from last to first, and each one that fails the test is removed
			// from the list by identity.
			for (int i = children.length - 1; i >= 0; i--)
			{
				if (children[i] instanceof MinimizedFileSystemElement)
				{
					MinimizedFileSystemElement file = (MinimizedFileSystemElement) children[i];
					// With FILE_EXTENSION E and SECONDARY_EXTENSION S: a file labelled "a" + E
					// stays, "a" + E + "." + S stays, any other ending is removed, and directories
					// always stay so the tree can still be descended.
					if (!(file.isDirectory() || ((IWorkbenchAdapter) (file.getAdapter(IWorkbenchAdapter.class))).getLabel(null).endsWith(DatabaseHibernateMapping.FILE_EXTENSION) || ((IWorkbenchAdapter) (file
							.getAdapter(IWorkbenchAdapter.class))).getLabel(null).endsWith(DatabaseHibernateMapping.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)))
					{
						list.remove(file);
					}
				}
			}
			// The children are read again after the removals, so only the kept entries are
			// returned.
			return list.getChildren(node);
		}
		return new Object[0];
	}
}
