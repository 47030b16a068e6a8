/*
 * Rebuilds an editor input from a saved memento. The standard workspace file lookup is tried
 * first. When it yields nothing and the path ends in a diagram extension, a VirtualFile is built
 * in the saved path's parent container. Null is returned when there is no saved path, the
 * extension is not listed, or the parent is not an existing container.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.DiagramConstants;
import com.obvelin.uml.dialogs.VirtualFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.FileEditorInputFactory;

public class ElementFactory extends FileEditorInputFactory {
	private static final String pathKey = "path";

	@Override
	public IAdaptable createElement(IMemento memento) {
		IAdaptable file = super.createElement(memento);
		if (file != null) {
			return file;
		}
		String path = memento.getString(pathKey);
		if (path == null) {
			return null;
		}
		if (file == null && hasSupportedExtension(path)) {
			IPath newPath = new Path(path);
			// Only the parent has to exist in the workspace; the file itself may be absent.
			IPath containerPath = newPath.removeLastSegments(1);
			IResource newResource = ResourcesPlugin.getWorkspace().getRoot().findMember(containerPath);
			if (newResource instanceof IContainer) {
				IContainer parent = (IContainer) newResource;
				VirtualFile file1 = new VirtualFile(parent, newPath.lastSegment());
				return new FileEditorInput(file1);
			}
		}
		return null;
	}

	protected boolean hasSupportedExtension(String path) {
		int index = path.lastIndexOf('.');
		if (index == -1) {
			return false;
		}
		// Everything after the last dot is compared case-insensitively, so "/p/a.B" gives "B". A
		// dot in a folder name also counts: "/p.x/file" gives "x/file".
		String ext = path.substring(index + 1);
		for (int i = 0; i < DiagramConstants.DIAGRAM_EXTENSIONS.length; i++) {
			if (DiagramConstants.DIAGRAM_EXTENSIONS[i].equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}
}
