package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * 
 * A Runnable that activates one editor and closes another one.
 *
 */
public class EditorSwitchRunnable implements Runnable
{
final ClassDiagramEditor editor;
	private final IEditorPart partToActivate;
	private final IEditorPart partToClose;

	public EditorSwitchRunnable(ClassDiagramEditor classDiagramEditor,
			IEditorPart newEeEditor, IEditorPart newEeEditor2)
	{
		editor = classDiagramEditor;
		partToActivate = newEeEditor;
		partToClose = newEeEditor2;
	}

	/**
	 * Activate the first editor and close the second one
	 * without saving.
	 */
	public void run()
	{
		// Nothing happens when the active window has no active page. Activation comes first, so
		// the page has an editor to focus before the other one closes.
		IWorkbenchPage page = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (page != null)
		{
			page.activate(partToActivate);
			page.closeEditor(partToClose, false);
		}
	}

}
