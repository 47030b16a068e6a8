/*
 * Selection-driven action that opens workspace files and non-Eclipse databases with the program
 * the system associates with them. updateSelection enables it when the selection is empty or every
 * element is one of these kinds. run dispatches each element to openFile or openDatabase.
 * OpenFileAction overrides both methods to use Eclipse editors, keeping this selection logic.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.EclipseDatabase;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.FileEditorInput;

public class OpenSystemEditorAction extends SelectionListenerAction
{

	public static final String openSystemEditorActionId = DatabasePlugin.DATABASE_PLUGIN_ID
			+ ".OpenSystemEditorAction";

	/**
	 * Page the editors open in; subclasses reach it through getPage.
	 */
	private IWorkbenchPage page;

	private IStructuredSelection selection = new StructuredSelection();

	public OpenSystemEditorAction(IWorkbenchPage page)
	{
		super(Messages2.getString(306));
		setToolTipText(Messages2.getString(307));
		setId(openSystemEditorActionId);
		this.page = page;
	}

	IWorkbenchPage getPage()
	{
		return this.page;
	}

	void openFile(IFile file)
	{
		try
		{
			// This editor id asks the workbench to hand the file to the program the operating
			// system associates with it.
			getPage().openEditor(new FileEditorInput(file),
					"org.eclipse.ui.systemExternalEditor");
		} catch (PartInitException exception)
		{
			DialogUtil.openError(getPage().getWorkbenchWindow().getShell(),
					IDEWorkbenchMessages.OpenSystemEditorAction_dialogTitle, exception
							.getMessage(), exception);
		}
	}

	public void openDatabase(Database model)
	{
		// A file in the workspace opens as the other workspace files do; one kept outside it goes
		// to the program the system associates with it.
		if (model.getFile() != null)
			openFile(model.getFile());
		else
			Program.launch(model.getLocation().toOSString());
	}

	public void run()
	{
		// Elements of other kinds are skipped, although updateSelection keeps the action disabled
		// while any are selected.
		IStructuredSelection selection = getStructuredSelection();
		for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();)
		{
			Object element = iterator.next();

			if (element instanceof Database && (element instanceof EclipseDatabase == false))
			{
				openDatabase((Database) element);
			} else if (element instanceof IFile)
			{
				openFile((IFile) element);
			}
		}

	}

	protected boolean updateSelection(IStructuredSelection selection)
	{
		if (!selection.isEmpty())
		{
			Iterator iterator = selection.iterator();
			do
			{
				if (!iterator.hasNext())
					return true;
				Object element = iterator.next();

				if (element instanceof IFile)
					continue;
				if (element instanceof Database
						&& (element instanceof EclipseDatabase == false))
				{
					continue;
				}
				return false;
			} while (true);
		} else
		{
			return true;
		}
	}
}
