package com.obvelin.uml.diagram;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Opens diagram files in their editors and finds workspace files.
 */
public class FileResourceUtil {

	/**
	 * Opens the file in the editor registered for it, on the active page.
	 * 
	 * @return the editor when it is a diagram editor; null for a null file, no active page, an
	 *         editor that failed to open (logged) or one of another kind.
	 */
	public static IDiagramEditor openEditor(IFile file) {
		if (file == null) {
			return null;
		}
		IWorkbenchPage page = UMLPlugin.getDefault().getActivePage();
		if (page == null) {
			return null;
		}
		IEditorPart part = null;
		try {
			part = IDE.openEditor(page, file, true);
		} catch (PartInitException e) {
			PluginLog.logException(e);
		}
		if (!(part instanceof IDiagramEditor)) {
			return null;
		}
		return (IDiagramEditor) part;
	}

	/**
	 * Opens the workspace file at the given full path (for example "/demo/model/shop.ucd").
	 * 
	 * @throws IllegalStateException when no such file exists.
	 */
	public static IDiagramEditor openFile(String fullPath) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fullPath));
		if (!file.exists()) {
			throw new IllegalStateException(fullPath + " does not exist.");
		}
		return openEditor(file);
	}

	/**
	 * @return the workspace file at the file's location, or the file itself when the location is
	 *         unknown or no workspace file is there.
	 */
	public static IFile resolveWorkspaceFile(IWorkspaceRoot root, IFile file) {
		IPath location = file.getLocation();
		if (location == null) {
			return file;
		}
		IFile found = root.getFileForLocation(location);
		return found != null ? found : file;
	}

	/**
	 * Brings the workspace in step with the file on disk; a failure is logged.
	 */
	public static void refreshFile(IFile file) {
		try {
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			PluginLog.logException(e);
		}
	}
}
