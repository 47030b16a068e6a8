/*
 * Workbench part listener that keeps the ClassDiagramEditor's action bar contributor aimed at that
 * editor while focus moves to the outline or properties view showing this editor's page. Only
 * activation is handled; every other part event does nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.properties.PropertySheet;

public class PartActivationListener implements IPartListener
{
	final ClassDiagramEditor editor ;
	public PartActivationListener(ClassDiagramEditor classDiagramEditor)
	{
		editor = classDiagramEditor;
	}
	
	public void partActivated(IWorkbenchPart part)
	{
		if (part instanceof ContentOutline)
		{
			// Pages are compared by identity, so a view showing another editor's page leaves the
			// contributor alone.
			if (((ContentOutline) part).getCurrentPage() == editor.contentOutlinePage)
				editor.getActionBarContributor().setActiveEditor(editor);
		}
		else if (part instanceof PropertySheet)
		{
			if (((PropertySheet) part).getCurrentPage() == editor.propertySheetPage)
				editor.getActionBarContributor().setActiveEditor(editor);
		}
	}

	public void partBroughtToTop(IWorkbenchPart part)
	{
	}

	public void partClosed(IWorkbenchPart part)
	{
	}

	public void partDeactivated(IWorkbenchPart part)
	{
	}

	public void partOpened(IWorkbenchPart part)
	{
	}

}
