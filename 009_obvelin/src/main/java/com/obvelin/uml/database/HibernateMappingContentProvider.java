package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.ui.internal.wizards.datatransfer.MinimizedFileSystemElement;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

public class HibernateMappingContentProvider extends WorkbenchContentProvider
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingContentProvider(ExternalHibernateMappingFileImportPage page)
	{
		super();
		this.page = page;
	}

	public Object[] getChildren(Object element)
	{
		// Non-node elements have no children.
		if (!(element instanceof MinimizedFileSystemElement))
		{
			return new Object[0];
		}
		MinimizedFileSystemElement node = (MinimizedFileSystemElement) element;
		AdaptableList list = node.getFolders(FileSystemStructureProvider.INSTANCE);
		return list.getChildren(node);
	}

	public boolean hasChildren(Object element)
	{
		if (!(element instanceof MinimizedFileSystemElement))
		{
			return false;
		}
		MinimizedFileSystemElement node = (MinimizedFileSystemElement) element;
		// MinimizedFileSystemElement keeps to its own package whether its children are loaded, so
		// they are loaded here and the node is expandable only if there is at least one.
		return getChildren(node).length > 0;
	}
}
