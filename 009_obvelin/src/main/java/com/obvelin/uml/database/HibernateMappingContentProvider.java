package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;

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
		if (!(element instanceof WorkbenchFileNode))
		{
			return new Object[0];
		}
		WorkbenchFileNode node = (WorkbenchFileNode) element;
		AdaptableList list = node.getList(FileNodeFilters.FILE_FILTER);
		return list.getChildren(node);
	}

	public boolean hasChildren(Object element)
	{
		if (!(element instanceof WorkbenchFileNode))
		{
			return false;
		}
		WorkbenchFileNode node = (WorkbenchFileNode) element;
		// A node with lazy children is reported expandable only if loading them yields at least
		// one; other nodes always report children, even if they have none.
		if (node.hasLazyChildren())
		{
			if (getChildren(node).length > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}
}
