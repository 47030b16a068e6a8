/*
 * Opens a selected database or workspace file in an Eclipse editor. For a file-based database
 * whose file exists, it looks for the workspace file at that location and asks the user to choose
 * when several match. It then opens the file with the editor registered for the file name; when no
 * workspace file is found, it wraps the database in its own editor input. Databases that are not
 * file-based open through a DatabaseEditorInput, and plain files go through openFile. The
 * selection handling is inherited from OpenSystemEditorAction.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.ui.DatabaseEditorInput;
import com.obvelin.database.ui.DatabaseFileEditorInput;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.OpenStrategy;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.FileEditorInput;

public class OpenFileAction extends OpenSystemEditorAction
{
	public static final String openFileActionId = DatabasePlugin.DATABASE_PLUGIN_ID
			+ ".OpenFileAction";

	/**
	 * Null means the IDE chooses the editor for each file; otherwise this editor is used and its
	 * label becomes the action text.
	 */
	private IEditorDescriptor editorDescriptor;

	public OpenFileAction(IWorkbenchPage page)
	{
		this(page, null);
	}

	public OpenFileAction(IWorkbenchPage page, IEditorDescriptor editorDescriptor)
	{
		super(page);

		String text = null;
		if (editorDescriptor == null)
			text = Messages2.getString(308);
		else
			text = editorDescriptor.getLabel();

		setText(text);
		setToolTipText(Messages2.getString(309));
		setId(openFileActionId);

		this.editorDescriptor = editorDescriptor;
	}

	/**
	 * Gate for opening with a chosen editor; here it accepts every file.
	 */
	boolean canOpen(IFile file)
	{
		return true;
	}

	private String getDefaultEditorId(File sqlFile)
	{
		IWorkbench workbench = DatabasePlugin.getActiveWorkbenchWindow().getWorkbench();
		IEditorRegistry editorRegistry = workbench.getEditorRegistry();
		// The registry looks up the editor by file name; with no registered editor, the default
		// text editor id is used.
		IEditorDescriptor editorDescriptor = editorRegistry.getDefaultEditor(sqlFile
				.getName());
		if (editorDescriptor != null)
			return editorDescriptor.getId();
		else
			return "org.eclipse.ui.DefaultTextEditor";
	}

	private IEditorInput createEditorInput(Database database)
	{
		// Prefers a FileEditorInput on the workspace file. If none is found or the user cancels
		// the choice, it falls back to a DatabaseFileEditorInput built from the database.
		IFile targetFile = findWorkspaceFile(database.getLocation().toFile());
		if (targetFile != null)
			return new FileEditorInput(targetFile);
		else
			return new DatabaseFileEditorInput(database);
	}

	private IFile findWorkspaceFile(File file)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		Path path = new Path(file.getAbsolutePath());
		// One location can map to several workspace files, for example through linked resources,
		// hence the choice below.
		IFile files[] = workspace.getRoot().findFilesForLocation(path);
		if (files == null || files.length == 0)
			return null;
		if (files.length == 1)
			return files[0];
		else
			return selectFile(files);
	}

	private IFile selectFile(IFile files[])
	{
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				DatabasePlugin.getActiveWorkbenchShell(), new FilePathLabelProvider());
		dialog.setElements(files);
		dialog.setTitle(Messages2.getString(1698));
		dialog.setMessage(Messages2.getString(1699));

		// Cancel gives null, which createEditorInput treats like no match.
		if (dialog.open() == Window.OK)
			return (IFile) dialog.getFirstResult();
		else
			return null;
	}

	void openFile(IFile file)
	{
		try
		{
			boolean activate = OpenStrategy.activateOnOpen();
			// With no descriptor, IDE.openEditor picks the editor from the file. A
			// PartInitException from either path is shown in an error dialog rather than thrown.
			if (editorDescriptor == null)
				IDE.openEditor(getPage(), file, activate);
			else if (canOpen(file))
				getPage().openEditor(new FileEditorInput(file), editorDescriptor.getId(),
						activate);
		} catch (PartInitException exception)
		{
			DialogUtil.openError(getPage().getWorkbenchWindow().getShell(),
					IDEWorkbenchMessages.OpenFileAction_openFileShellTitle, exception
							.getMessage(), exception);
		}
	}

	public void openDatabase(Database model)
	{
		if (model.isFileBased() == true)
		{
			// An existing file opens in an editor, and a missing one gets a warning naming the
			// file. When toFile returns null, nothing happens.
			if (model.getLocation().toFile() != null && model.getLocation().toFile().exists())
			{
				IEditorInput editorInput = createEditorInput(model);
				String editorId = getDefaultEditorId(model.getLocation().toFile());
				IWorkbenchPage page = DatabasePlugin.getActiveWorkbenchWindow()
						.getActivePage();
				try
				{
					page.openEditor(editorInput, editorId);
				} catch (PartInitException partInitException)
				{
					// Open failures are both logged and shown to the user.
					DatabasePlugin.log(Messages2.getString(312),
							partInitException);
					ResourceLocator.showMessage(Messages2.getString(312),
							partInitException.getMessage());
				}
			} else if (model.getLocation().toFile() != null)
			{
				String msg = MessageFormat.format(Messages2.getString(1701),
						new String[]
						{ model.getLocation().toFile().getName() });

				MessageDialog.openWarning(DatabasePlugin.getActiveWorkbenchShell(),
						Messages2.getString(1700), msg);
			}
		} else
		{
			try
			{
				IWorkbench workbench = PlatformUI.getWorkbench();
				IEditorRegistry editorRegistry = workbench.getEditorRegistry();
				// The editor choice falls through three levels. It starts with the default text
				// editor, which is replaced by the one registered for *.txt, and again by the one
				// registered for the database's file name when the registry has one.
				String editorId = "org.eclipse.ui.DefaultTextEditor";
				if (editorRegistry.getDefaultEditor("*.txt") != null)
					editorId = editorRegistry.getDefaultEditor("*.txt").getId();
				if (editorRegistry.getDefaultEditor(model.getFileName()) != null)
					editorId = editorRegistry.getDefaultEditor(model.getFileName()).getId();

				IEditorInput input = new DatabaseEditorInput(model);
				DatabasePlugin.getActiveWorkbenchWindow().getActivePage().openEditor(input,
						editorId);
			} catch (PartInitException e)
			{
				DatabasePlugin.log(Messages2.getString(312), e);
				ResourceLocator.showMessage(Messages2.getString(312), e
						.getMessage());
			}
		}

	}
}
