/*
 * Groups workspace helpers for the database tooling: resolving files and folders, opening
 * projects, checking names on disk, showing modal error boxes, closing editors for a removed file,
 * mapping a selected file to its DatabaseConnection and checking a license feature. The instance
 * side holds a source path, a target path and an input stream. Callers set these first, then call
 * createFile, saveFile or renameFile, which resolve workspace files from the paths and turn a
 * cancelled progress monitor into an InterruptedException. The dialog, project-opening and editor
 * helpers need a running workbench, as they use its shell or windows.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.MessageFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.FileEditorInput;

public class ResourceLocator {
	public static final String WORKSPACE_HOME_VAR = "WORKSPACE_HOME";//$NON-NLS-1$
	/**
	 * Path written by createFile and saveFile, and the destination of renameFile.
	 */
	private IPath sourcePath;
	/**
	 * Path of the file that renameFile moves to sourcePath.
	 */
	private IPath targetPath;
	/**
	 * Content for createFile and saveFile; when it is null, an empty file is written.
	 */
	private InputStream inputStream;

	/**
	 * Retrieves the IFile resource represented by the argument's path in the
	 * workspace
	 */
	public static IFile workspaceFile(IPath pPath) {
		// Returns a handle for a workspace-relative path; the file need not exist.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(pPath);
	}

	/**
	 * Retrieves a file within a container
	 */
	public static IFile fileIn(IContainer pContainer, String pName) {
		return pContainer.getFile(new Path(pName));
	}

	/**
	 * Find the workspace files from a given File path
	 */
	public static IFile[] findFilesAt(IPath pPath) {
		// Maps a file system location to workspace files; with linked resources one location can
		// yield several files, and it yields an empty array when there are none.
		return ResourcesPlugin.getWorkspace().getRoot().findFilesForLocation(
				pPath);
	}

	public static IFolder folderIn(IContainer pContainer, String pName) {
		return pContainer.getFolder(new Path(pName));
	}

	public static IContainer[] findContainersAt(IPath pPath) {
		return ResourcesPlugin.getWorkspace().getRoot()
				.findContainersForLocation(pPath);
	}

	public static void openProjectOf(IResource pProject) {
		if (pProject != null)
			openProject(pProject.getProject());
	}

	/**
	 * Does nothing for null, already open or non-existent projects. Otherwise the open runs
	 * through ProjectOperationRunner on the UI thread via syncExec, so the caller blocks until it
	 * returns.
	 */
	public static void openProject(IProject pProject) {
		if (pProject == null)
			return;
		if (pProject.isOpen())
			return;

		if (!pProject.exists())
			return;

		DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
				new ProjectOperationRunner(pProject));
	}

	/**
	 * Checks the real directory listing rather than the workspace tree, with a case-sensitive
	 * compare. A blank name is never unused, and a null, empty-named or missing container accepts
	 * any name. Example: a folder holding a.sql and b gives false for a.sql and true for A.sql.
	 */
	public static boolean isNameUnused(IContainer pContainer, String pName) {
		if (pName == null || pName.length() == 0)
			return false;
		if (pContainer == null || pContainer.toString().length() == 0)
			return true;
		if (!pContainer.exists())
			return true;

		// list() gives null when the location is not a readable directory, and that counts as
		// unused.
		String[] _elems = pContainer.getLocation().toFile().list();
		if (_elems == null || _elems.length == 0)
			return true;
		for (int i = 0; i < _elems.length; i++)
			if (pName.compareTo(_elems[i]) == 0)
				return false;
		return true;
	}

	public static void showWarning(String pMsg) {
		showMessage(defaultTitle(), pMsg);
	}

	public static void showMessage(String pTitle, String pMsg) {
		// A blank message is replaced by the workbench's generic internal error text.
		if ((pMsg == null) || pMsg.trim().length() == 0)
			pMsg = IDEWorkbenchMessages.WorkbenchAction_internalError;
			
		// The application-modal box blocks in open() until the user dismisses it.
		MessageBox barf = new MessageBox(DatabasePlugin
				.getActiveWorkbenchShell(), SWT.ICON_ERROR | SWT.OK
				| SWT.APPLICATION_MODAL);
		if (pTitle == null || pTitle.trim().length() == 0)
			pTitle = defaultTitle();
		barf.setText(pTitle);
		barf.setMessage(pMsg);
		barf.open();
	}

	public static void showError(Throwable pThrow) {
		showErrorDialog(defaultTitle(), pThrow);
	}

	public static void showErrorDialog(String pTitle, Throwable pThrow) {
		// Falls back to this fixed text when there is no throwable or its message is blank;
		// otherwise the message is placed into the template from Messages2.getString(232).
		String _msg = Messages2.getString(233);
		if(pThrow != null && pThrow.getMessage() != null && pThrow.getMessage().trim().length() > 0)
			_msg = MessageFormat.format(Messages2.getString(232), new Object[]{pThrow.getMessage()});
		MessageBox barf = new MessageBox(DatabasePlugin.getActiveWorkbenchShell(), SWT.ICON_ERROR | SWT.OK | SWT.APPLICATION_MODAL);
		if(pTitle == null || pTitle.trim().length() == 0)
			pTitle = defaultTitle();
		barf.setText(pTitle);
		barf.setMessage(_msg);
		barf.open();
	}

	private static String defaultTitle() {
		return IDEWorkbenchMessages.WorkspaceAction_problemsTitle;
	}

	/**
	 * Creates the file at the source path with the contents of the input
	 * stream and returns it
	 * 
	 * @throws InterruptedException
	 */
	public IFile createFile(IProgressMonitor pMon, Shell pSh) throws InterruptedException, CoreException {
		// Requires sourcePath to be set; a cancelled monitor surfaces as InterruptedException, and
		// CoreException passes through.
		IFile _file = workspaceFile(getSourcePath());
		InputStream _is = getInputStream();
		try {
			createOrReplace(_file, _is, pMon);
			return _file;
		} catch (OperationCanceledException oce) {
			throw new InterruptedException();
		} catch (CoreException ce) {
			throw ce;
		}
	}

	/**
	 * Replaces the contents of the file at the source path with the input
	 * stream and returns it
	 * 
	 * @throws InterruptedException
	 */
	public IFile saveFile(IProgressMonitor pMon, Shell pSh) throws InterruptedException, CoreException {
		// Writes over an existing file; IFile.setContents fails with a CoreException when the file
		// does not exist, so new files go through createFile.
		IFile _file = workspaceFile(getSourcePath());
		InputStream _is = getInputStream();
		try {
			setContents(_file, _is, pMon);
			return _file;
		} catch (OperationCanceledException oce) {
			throw new InterruptedException();
		} catch (CoreException ce) {
			throw ce;
		}
	}

	/**
	 * Moves the file at the target path to the source path and returns the
	 * file at the source path
	 * 
	 * @throws InterruptedException
	 */
	public IFile renameFile(IProgressMonitor pMon, Shell pSh) throws InterruptedException, CoreException {
		// Moves targetPath to sourcePath; when the target file is missing nothing moves, yet the
		// handle at sourcePath is still returned.
		IFile _file = workspaceFile(getTargetPath());
		try {
			moveOrWarn(_file, getSourcePath(), pMon);
		} catch (OperationCanceledException oce) {
			throw new InterruptedException();
		} catch (CoreException ce) {
			throw ce;
		}
		return workspaceFile(getSourcePath());
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream pInputStream) {
		inputStream = pInputStream;
	}

	public void setSourcePath(IPath pSourcePath) {
		sourcePath = pSourcePath;
	}

	public void setTargetPath(IPath pTargetPath) {
		targetPath = pTargetPath;
	}

	public IPath getSourcePath() {
		return sourcePath;
	}

	public IPath getTargetPath() {
		return targetPath;
	}

	public IPath getSourceParent() {
		// Drops the last segment, so /proj/dir/a.sql gives /proj/dir; sourcePath must be set
		// first.
		return sourcePath.removeLastSegments(1);
	}

	public IPath getTargetParent() {
		return targetPath.removeLastSegments(1);
	}

	protected void createOrReplace(IFile file, InputStream is, IProgressMonitor monitor) throws CoreException {
		InputStream _content = is;
		if (_content == null)
			_content = new ByteArrayInputStream(new byte[0]);
		try {
			// force is true, which tolerates a local file that is not yet in sync with the
			// workspace.
			file.create(_content, true, monitor);
		} catch (CoreException ce) {
			// When the path is occupied, the file is refreshed instead of failing
			if (ce.getStatus().getCode() != IResourceStatus.PATH_OCCUPIED) {
				throw ce;
			}
			// Here the file already exists on disk; it is only refreshed at depth zero, and the
			// given stream is not written.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		}

		// Cancellation is checked only after the write, so a cancelled run may already have
		// changed the file.
		if (monitor != null && monitor.isCanceled())
			throw new OperationCanceledException();
	}

	protected void setContents(IFile file, InputStream is, IProgressMonitor monitor) throws CoreException {
		InputStream _content = is;
		if (_content == null)
			_content = new ByteArrayInputStream(new byte[0]);
		try {
			// force and keepHistory are both true, so out-of-sync content is overwritten and the
			// previous state is kept in local history.
			file.setContents(_content, true, true, monitor);
		} catch (CoreException ce) {
			throw ce;
		}
		if (monitor != null && monitor.isCanceled())
			throw new OperationCanceledException();
	}

	protected void moveOrWarn(IFile file, IPath target, IProgressMonitor monitor) throws CoreException {
		try {
			// A missing file is not an error; it is logged only when debug is enabled.
			if (file.exists()) {
				// force and keepHistory are true, as in setContents.
				file.move(target, true, true, monitor);
			} else if (DatabasePlugin.getPlugin().isDebugEnabled()) {
				DatabasePlugin.warn(Messages2.getString(1525) + " " + file.getFullPath()
				.toString());
			}
		} catch (CoreException ce) {
			throw ce;
		}

		if (monitor != null && monitor.isCanceled())
			throw new OperationCanceledException();
	}

	/**
	 * Returns the project named in DatabasePreferences and runs ProjectSetupTask as a workspace
	 * operation when the project is missing, closed or out of sync with disk. On failure it logs,
	 * shows a dialog and returns null, so callers must handle null.
	 */
	public static IProject getDatabaseProject() {
		IWorkspaceRoot _root = ResourcesPlugin.getWorkspace().getRoot();
		IProject _proj = _root.getProject(DatabasePreferences.getInstance()
				.getTemplatesProject());

		ProjectSetupTask _op = new ProjectSetupTask(_proj);
		if (!_proj.exists() || !_proj.isOpen()
				|| !_proj.isSynchronized(IResource.DEPTH_INFINITE))
			try {
				ResourcesPlugin.getWorkspace().run(_op, null);
			} catch (Throwable t) {
				DatabaseException ex = new DatabaseException(
						Messages2.getString(569), t);
				DatabasePlugin.log(Messages2.getString(569), ex);
				showMessage(Messages2.getString(466),
						Messages2.getString(467));
				return null;
			}

		return _proj;
	}

	/**
	 * Matches editors by full workspace path string and looks only at the active page of each
	 * window.
	 */
	public static void closeEditorsFor(IPath pRemovedFile) {
		if (pRemovedFile == null)
			return;

		IWorkbenchWindow[] _wkwds = DatabasePlugin.getPlugin().getWorkbench().getWorkbenchWindows();
		if (_wkwds == null) {
			return;
		}
		for (int i = 0; i < _wkwds.length; i++) {
			IWorkbenchPage _pg = _wkwds[i].getActivePage();
			if (_pg == null)
				continue;
			IEditorReference[] _refs = _pg.getEditorReferences();
			if (_refs != null)
				for (int j = 0; j < _refs.length; j++) {
					// false avoids restoring editors, so editors not yet materialised are skipped.
					IEditorPart _part = _refs[j].getEditor(false);
					if (_part != null && _part.getEditorInput() != null) {
						IEditorInput _inp = _part.getEditorInput();
						if (_inp instanceof FileEditorInput) {
							FileEditorInput _fei = (FileEditorInput) (_part
									.getEditorInput());
							if (pRemovedFile.toString().equals(
									_fei.getFile().getFullPath().toString())) {
								DatabasePlugin.info(Messages2.getString(563) + "->" + pRemovedFile.toString());
								// save is false, so unsaved changes in the editor are discarded; a
								// refusal to close is only logged.
								if (!_pg.closeEditor(_part, false))
									DatabasePlugin.log(Messages2.getString(
											597) + "->"
											+ pRemovedFile.toString());
							}
						}
					}
				}
		}
	}
	
	/**
	 * Looks only at the first selected element and picks a finder by file suffix, in branch order.
	 * Connection, schema and data files match with or without the secondary extension, DTD and SQL
	 * files by getFileExtension, and diagrams only by their plain suffix. Except in the schema
	 * branch, the connection's schema is loaded before returning when it is not loaded yet.
	 * Returns null for any other selection or when the finder finds nothing.
	 */
	public static DatabaseConnection getConnectionFromSelection(IStructuredSelection selection) {
		if (selection != null && selection.getFirstElement() != null && selection.getFirstElement() instanceof IFile) {
			IFile file = (IFile) selection.getFirstElement();
			if (file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
				DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) ||//$NON-NLS-1$
				file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
					DatabaseConnection.FILE_EXTENSION)) {
				// SqlConnectionVerifier resolves the connection model from the file; a null result
				// falls through to the final null.
				DatabaseConnection connection = SqlConnectionVerifier.findConnection(file);
				if (connection != null) {
					DatabaseSchema schema = connection.getSchema();
					if (schema != null && !schema.isLoaded()) {
						schema.load();
					}
					return connection;
				}
			} else if (file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
				DatabaseSchema.FILE_EXTENSION) || file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
				DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)) {//$NON-NLS-1$
				DatabaseSchema schema = SchemaFiles.findSchema(file);
				if (schema != null)
					return schema.getConnection();
			} else if (DatabaseDTD.FILE_EXTENSION.equals(file.getFileExtension())) {
				DatabaseDTD dtd = DtdSynchronizer.findDtd(file);
				if (dtd != null) {
					DatabaseConnection connection = dtd.getConnection();
					DatabaseSchema schema = connection
							.getSchema();
					if (schema != null && !schema.isLoaded()) {
						schema.load();
					}
					return connection;
				}
			} else if (DatabaseSQL.FILE_EXTENSION.equals(file.getFileExtension())) {
				DatabaseSQL sql = SqlFileManager.findSql(file);
				if (sql != null) {
					DatabaseConnection connection = sql
							.getConnection();
					DatabaseSchema schema = connection
							.getSchema();
					if (schema != null && !schema.isLoaded()) {
						schema.load();
					}
					return connection;
				}
			} else if (file.getLocation().toOSString().endsWith(
					"." + DatabaseDiagram.FILE_EXTENSION)) {//$NON-NLS-1$
				DatabaseDiagram diagram = DatabaseDiagramUtils.findDiagram(file);
				if (diagram != null) {
					DatabaseConnection connection = diagram.getConnection();
					DatabaseSchema schema = connection.getSchema();
					if (schema != null && !schema.isLoaded()) {
						schema.load();
					}
					return connection;
				}
			} else if (file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
				DatabaseData.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) || //$NON-NLS-1$
				file.getLocation().toOSString().endsWith("." +//$NON-NLS-1$
					DatabaseData.FILE_EXTENSION)) {
				DatabaseData data = DatabaseDataUtils.findDatabaseData(file);
				if (data != null) {
					DatabaseConnection connection = data.getConnection();
					DatabaseSchema schema = connection.getSchema();
					if (schema != null && !schema.isLoaded()) {
						schema.load();
					}
					return connection;
				}
			}
		}
		return null;
	}

	public static void checkLicense() {
		// When the license feature is not enabled, throws IllegalStateException with a Messages3
		// text naming the database component.
		if (!LicenseManager.isFeatureEnable(DiagramLayoutSettings.LICENSE_PRODUCT, 27, true)) {
			String exceptionMessage = Messages3.getString(1441, LicenseNameConstants.DATABASE_COMPONENT);
			throw new IllegalStateException(exceptionMessage);
		}
	}
}
