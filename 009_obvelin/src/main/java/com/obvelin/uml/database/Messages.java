package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseObject;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Looks the database plug-in's texts up by their fixed integer ids. The texts are kept in the
 * messages bundle of this package under the id written in decimal. A lookup never throws: an id
 * with no entry, or a missing bundle, gives the id wrapped in exclamation marks, so "!1173!" shows
 * where the text for 1173 would be. Messages2, Messages3 and Messages4 read the same table.
 * The class also opens, finds and closes the workspace files that the plug-in writes.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.obvelin.uml.database.messages";

	private static ResourceBundle resourceBundle;

	static {
		try {
			resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (MissingResourceException e) {
			// Without the bundle every lookup shows its placeholder.
		}
	}

	protected Messages() {
	}

	/**
	 * Returns the text of an id, or "!id!" when the bundle has none.
	 */
	public static String getString(int id) {
		String key = String.valueOf(id);
		try {
			if (resourceBundle != null) {
				return resourceBundle.getString(key);
			}
		} catch (MissingResourceException e) {
		}
		return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
	}

	/**
	 * Formats the text of an id as a MessageFormat pattern with the given values.
	 */
	public static String getString(int id, Object... values) {
		return MessageFormat.format(getString(id), values);
	}

	public static String getMessage(int id) {
		return getString(id);
	}

	public static String get(int id) {
		return getString(id);
	}

	public static String a(int id) {
		return getString(id);
	}

	public static String format(int id, Object... values) {
		return getString(id, values);
	}

	public static String getFormattedString(int id, Object... values) {
		return getString(id, values);
	}

	/**
	 * Opens a file in its default editor in the active workbench page. Nothing happens without a
	 * file or an active page; a failure to open is logged.
	 */
	public static void openResource(IFile file) {
		IWorkbenchWindow window = DatabasePlugin.getActiveWorkbenchWindow();
		if (file == null || window == null || window.getActivePage() == null) {
			return;
		}
		try {
			IDE.openEditor(window.getActivePage(), file, true);
		} catch (PartInitException e) {
			DatabasePlugin.log(e);
		}
	}

	/**
	 * Returns the image the workbench gives to files of that name.
	 */
	public static ImageDescriptor getImageDescriptor(String fileName) {
		return PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(fileName);
	}

	public static void openFile(IFile file) {
		openResource(file);
	}

	public static void openInEditor(IFile file) {
		openResource(file);
	}

	/**
	 * Returns the handle of the workspace container at a full path: the root for an empty path, a
	 * project for one segment, else a folder. The container need not exist.
	 */
	public static IContainer getContainer(IPath path) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (path.segmentCount() == 0) {
			return root;
		}
		if (path.segmentCount() == 1) {
			return root.getProject(path.segment(0));
		}
		return root.getFolder(path);
	}

	/**
	 * Returns the existing workspace container at a full path, or null.
	 */
	public static IContainer findContainer(IPath path) {
		if (path == null) {
			return null;
		}
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		return resource instanceof IContainer ? (IContainer) resource : null;
	}

	/**
	 * Closes, without saving, every editor of the workbench open on the workspace file at a full
	 * path.
	 */
	public static void closeEditorsFor(IPath path) {
		if (path == null || DatabasePlugin.getPlugin() == null) {
			return;
		}
		IWorkbenchWindow[] windows = DatabasePlugin.getPlugin().getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++) {
					try {
						IEditorInput input = references[k].getEditorInput();
						if (input instanceof IFileEditorInput
								&& path.equals(((IFileEditorInput) input).getFile().getFullPath())) {
							pages[j].closeEditors(new IEditorReference[] { references[k] }, false);
						}
					} catch (PartInitException e) {
						DatabasePlugin.log(e);
					}
				}
			}
		}
	}

	/**
	 * Makes the workspace take in a file written at a full path, so views and editors on it see
	 * its new content.
	 */
	public static void notifyChanged(IPath path) {
		if (path == null) {
			return;
		}
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		if (resource == null) {
			resource = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getParent();
		}
		try {
			if (resource != null) {
				resource.refreshLocal(IResource.DEPTH_ONE, null);
			}
		} catch (CoreException e) {
			DatabasePlugin.log(e);
		}
	}

	/**
	 * Makes the workspace take in a file written at a full path and tells the listeners of the
	 * model of the file's owner, a database object or its model, that it changed.
	 */
	public static void notifyChanged(IPath path, Object owner) {
		notifyChanged(path);
		if (owner instanceof DatabaseObject && ((DatabaseObject) owner).getModel() != null) {
			((DatabaseObject) owner).getModel().fireObjectChanged(owner, null);
		} else if (owner instanceof ObservableModel && path != null) {
			((ObservableModel) owner).fireObjectChanged(ResourcesPlugin.getWorkspace().getRoot().findMember(path), null);
		}
	}
}
