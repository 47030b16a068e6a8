/*
 * Static helpers for workspace files and editors. They save a compilation unit's open Java editor
 * after asking the user, copy a file into a mirror tree under the plugin's state location and read
 * it back into a new file object, pick a file name that is neither present nor open, and open
 * files in diagram or default editors. saveToStateLocation and restoreFromState derive the same
 * path, the state location plus the file's full workspace path, so a restore only finds what an
 * earlier save wrote. Checked exceptions inside the copy methods leave through rethrow without
 * being declared.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class CompilationUnitUtil {
	/**
	 * Dialog title and text are looked up once, when the class is loaded, and reused by every
	 * confirmAndSave call.
	 */
	private static String confirmTitle = Messages.getString(682);

	private static String confirmMessage = Messages.getString(683);

	public CompilationUnitUtil() {
		super();
	}

	/**
	 * Returns the user's answer, not whether anything was saved; a yes with no matching editor
	 * open saves nothing.
	 */
	public static boolean confirmAndSave(final ICompilationUnit cu) {
		boolean toSave = MessageDialog.openQuestion(UMLPlugin.getShell(),
				confirmTitle, confirmMessage);
		if (toSave) {
			saveEditor(cu);
		}
		return toSave;
	}

	public static IFile restoreFromState(IFile file) throws IOException, CoreException {
		File oldFile = UMLPlugin.getDefault().getStateLocation()
				.append(file.getFullPath()).toFile();
		VirtualFile vFile = new VirtualFile(file.getParent(), file.getName());
		// The saved copy is buffered fully in memory before the new file object's contents are set
		// from it.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			FileInputStream in = new FileInputStream(oldFile);
			try {
				int c;
				while ((c = in.read()) != -1)
					out.write(c);
			} finally {
				in.close();
			}
			vFile.setContents(new RewindableInputStream(out.toByteArray()),
					true, false, null);
			return vFile;
		} catch (Throwable e) {
			// other checked exceptions are passed on undeclared
			throw rethrow(e);
		}
	}

	public static void saveToStateLocation(IFile file) {
		File newFile = UMLPlugin.getDefault().getStateLocation()
				.append(file.getFullPath()).toFile();
		newFile.getParentFile().mkdirs();
		try {
			newFile.createNewFile();
			OutputStream out = new FileOutputStream(newFile);
			InputStream in;
			try {
				in = file.getContents();
			} catch (Throwable t) {
				// If the workspace contents cannot be opened, the output stream is closed before
				// the exception goes on; the empty file created above remains.
				out.close();
				throw t;
			}
			try {
				int c;
				while ((c = in.read()) != -1)
					out.write(c);
			} finally {
				// Runs whether or not the copy succeeds, flushing and closing the output before
				// closing the input.
				out.flush();
				out.close();
				in.close();
			}
		} catch (Throwable e) {
			// checked exceptions are passed on undeclared
			throw rethrow(e);
		}
	}

	/**
	 * Returns an IFile that neither exists in the workspace nor is open in an
	 * editor.
	 */
	public static IFile uniqueFile(IWorkspaceRoot root, IFile file) {
		IEditorPart editor = EditorUtility.isOpenInEditor(file);
		boolean alreadyExists = file.exists();
		if (alreadyExists || (editor != null)) {
			IPath path = file.getFullPath();
			String extension = path.getFileExtension();
			path = path.removeFileExtension();
			IPath containingFolder = path.removeLastSegments(1);
			// Only one trailing digit is stripped before the counter loop, so an existing
			// /p/Foo1.uml becomes base Foo, then /p/Foo1.uml is tried and, if still taken or open,
			// /p/Foo2.uml, and so on.
			String newName = stripTrailingDigit(path.lastSegment());
			int i = 1;
			while (alreadyExists || (editor != null)) {
				file = root.getFile(containingFolder.append(
						newName + (i++)).addFileExtension(extension));
				editor = EditorUtility.isOpenInEditor(file);
				alreadyExists = file.exists();
			}
		}
		return file;
	}

	/**
	 * Removes one trailing digit from the name, if present.
	 */
	public static String stripTrailingDigit(String fileName) {
		int digits = 0;
		// only the last character is checked
		int i = fileName.length() - 1;
		// Example: Model12 becomes Model1, Model stays Model, and an empty name is returned
		// unchanged.
		if (i >= 0 && Character.isDigit(fileName.charAt(i)))
			++digits;
		return digits == 0 ? fileName : fileName.substring(0, fileName.length()
				- digits);
	}

	public static void openFileByPath(String fullPath) {
		// newResource on the internal Workspace class builds a handle for the path without
		// touching disk, so existence is checked separately.
		IFile existingFile = (IFile) ((Workspace) UMLPlugin.getWorkspace()).newResource(
				new Path(fullPath), IResource.FILE);
		if (!existingFile.exists()) {
			throw new IllegalStateException(fullPath + " does not exist.");
		}
		openDiagramEditor(existingFile);
	}

	public static IDiagramEditor openDiagramEditor(IFile file) {
		IDiagramEditor diagramEditor = null;
		try {
			// The file opens in whatever editor the workbench picks; if that editor is not an
			// IDiagramEditor it stays open but null is returned, and a CoreException is logged and
			// also gives null.
			IEditorPart part = EditorUtility.openInEditor(file, true);
			if (!(part instanceof IDiagramEditor)) {
				return null;
			}
			diagramEditor = (IDiagramEditor) part;
		} catch (CoreException e) {
			Log.logException(e);
		}
		return diagramEditor;
	}

	public static IEditorPart openEditor(IFile file) {
		// A null file or no active page returns null without opening anything; a PartInitException
		// is logged and also gives null.
		if (file == null)
			return null;
		IWorkbenchPage workbenchPage = UMLPlugin.getDefault().getActivePage();
		if (workbenchPage == null)
			return null;
		IEditorPart openedEditor = null;
		try {
			openedEditor = IDE.openEditor(workbenchPage, file, true);
		} catch (PartInitException e) {
			Log.logException(e);
		}
		return openedEditor;
	}

	public static void saveEditor(final ICompilationUnit cu) {
		CompilationUnitEditor editor = findCompilationUnitEditor(cu);
		if (editor != null) {
			editor.doSave(null);
		}
	}

	private static CompilationUnitEditor findCompilationUnitEditor(
			ICompilationUnit cu) {
		IWorkbenchWindow window = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		IWorkbenchPage activePage = window.getActivePage();
		if (activePage == null) {
			return null;
		}
		IEditorReference[] references = activePage.getEditorReferences();
		for (int i = 0; i < references.length; i++) {
			IEditorReference editorReference = references[i];
			// getEditor(false) does not restore editors that have not been created yet, so those
			// references yield null and are skipped.
			IEditorPart editor = editorReference.getEditor(false);
			if (editor instanceof CompilationUnitEditor) {
				CompilationUnitEditor compilationUnitEditor = (CompilationUnitEditor) editor;
				// Editors are matched by title against the unit's element name, e.g. Foo.java, and
				// the first match in reference order wins.
				if (compilationUnitEditor.getTitle().equals(cu.getElementName())) {
					return compilationUnitEditor;
				}
			}
		}
		return null;
	}

	/**
	 * The cast to T is erased, so the throwable is thrown as-is while the caller, inferring a
	 * runtime type for T, need not declare it. It never returns normally; the RuntimeException
	 * return type only lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
