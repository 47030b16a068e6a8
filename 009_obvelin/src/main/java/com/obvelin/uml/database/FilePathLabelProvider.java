/*
 * Labels workspace files by their full workspace path, so that files sharing a name can be told
 * apart in OpenFileAction's selection dialog.
 */
package com.obvelin.uml.database;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.LabelProvider;

class FilePathLabelProvider extends LabelProvider
{

	public FilePathLabelProvider()
	{
	}

	public String getText(Object element)
	{
		// Elements that are not files fall back to LabelProvider's default text.
		if (element instanceof IFile)
		{
			IFile file = (IFile) element;
			IPath path = file.getFullPath();
			return path != null ? path.toString() : "";
		} else
		{
			return super.getText(element);
		}
	}
}
