/*
 * Restores editor inputs from a saved memento, falling back to a file handle built from a stored
 * workspace path when the standard file input factory returns nothing. The fallback applies only
 * to paths whose extension is in DiagramFileExtensions.ALL_EXTENSIONS, and it needs the parent
 * folder to exist in the workspace.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.VirtualFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.FileEditorInputFactory;

public class ElementFactory extends FileEditorInputFactory {
	private static final String PATH_KEY = "path";

	@Override
	public IAdaptable createElement(IMemento memento) {
		IAdaptable resource = super.createElement(memento);
		if (resource != null) {
			return resource;
		}
		// A memento without a "path" entry cannot be rebuilt, so null is returned.
		String filePath = memento.getString(PATH_KEY);
		if (filePath == null) {
			return null;
		}
		if (resource == null && isSupportedExtension(filePath)) {
			// Reconstruct the resource...
			Path path = new Path(filePath);
			// Splits e.g. /proj/diagrams/a.ucd into container /proj/diagrams and file name a.ucd;
			// if findMember finds nothing or finds a file, the instanceof check fails and null is
			// returned.
			IPath containerPath = path.removeLastSegments(1);
			IResource member = ResourcesPlugin.getWorkspace()
					.getRoot().findMember(containerPath);
			if (member instanceof IContainer) {
				IFile fileHandle = new VirtualFile((IContainer) member, path
						.lastSegment());
				return new FileEditorInput(fileHandle);
			}
		}
		return null;
	}

	/**
	 * If it supports this extension
	 */
	public boolean isSupportedExtension(String filePath) {
		// Uses the last dot anywhere in the path: "/p/A.UCD" gives "UCD", accepted because
		// matching ignores case, while "/p/v1.0/readme" gives "0/readme" and a trailing dot gives
		// an empty string, neither of which matches.
		int index = filePath.lastIndexOf('.');
		if (index == -1) {
			return false;
		}
		String extension = filePath.substring(index + 1);
		for (int i = 0; i < DiagramFileExtensions.ALL_EXTENSIONS.length; i++) {
			if (DiagramFileExtensions.ALL_EXTENSIONS[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}
}
