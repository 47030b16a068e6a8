/*
 * Workspace listener that walks each resource delta and reacts when the ClassDiagramEditor's input
 * file or a related resource changes. Removal closes the editor without saving, and a content
 * change reloads the model. While the editor suspends resource changes, deltas are walked but
 * ignored.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.part.FileEditorInput;

public class ResourceChangeHandler implements IResourceChangeListener, IResourceDeltaVisitor
{
	final ClassDiagramEditor editor;
	public ResourceChangeHandler(ClassDiagramEditor classDiagramEditor)
	{
		editor = classDiagramEditor;
	}

	public void resourceChanged(IResourceChangeEvent event)
	{
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null) {
				delta.accept(this);
			}
		} catch (CoreException e) {
		}
	}

	public boolean visit(IResourceDelta delta) {
		// Returning true keeps the walk going into children, so deeper resources are still checked
		// when this one does not match.
		if (delta == null || ClassDiagramEditor.isResourceChangeSuspended(editor)) {
			return true;
		}
		// The editor input must be a FileEditorInput for this comparison.
		if (!delta.getResource().equals(((FileEditorInput) editor.getEditorInput()).getFile())
				&& !editor.isRelatedResource(delta.getResource())) {
			return true;
		}

		if (delta.getKind() == IResourceDelta.REMOVED) {
			// A move also reports REMOVED, with MOVED_TO set; a moved file leaves the editor open.
			if ((delta.getFlags() & IResourceDelta.MOVED_TO) == 0) {
				editor.closeEditor(false);
			}
		}else if (delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) != 0) {
			editor.reloadModel();
		}
		// Children of a matched resource are not visited.
		return false;
	}

}
