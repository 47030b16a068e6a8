/*
 * Keeps a diagram editor in step with its workspace file. On each resource change it walks the
 * delta tree to the editor's file. It clears the dirty state when the file is deleted, and points
 * the model's resource at the new location when the file is moved.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Handles resource (file) change events.
 * 
 */
public class ResourceChangeHandler2 implements IResourceChangeListener , IResourceDeltaVisitor{

	final AbstractDiagramEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            The editor that uses this handler.
	 */
	protected ResourceChangeHandler2(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			// A CoreException from the visit is ignored, so the listener returns normally.
			if (delta != null) {
				delta.accept(this );
			}
		} catch (CoreException exception) {
		}
	}

	public boolean visit(IResourceDelta delta) {
		if (delta == null || !delta.getResource().equals(
				((FileEditorInput) editor.getEditorInput()).getFile())) {
			// Returning true for other resources lets the visit descend through the workspace
			// root, project and folders down to the editor's file.
			return true;
		}
		if (delta.getKind() == IResourceDelta.REMOVED) {
			// Without MOVED_TO the file was deleted outright; with it, the file was moved or
			// renamed.
			if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
				editor.setDirty(false);
			} else {
				// The moved-to workspace path is resolved to a file-system location and turned
				// into a file URI for the EMF resource.
				URI uri = URI
						.createFileURI(ResourcesPlugin.getWorkspace().getRoot()
								.getFile(delta.getMovedToPath()).getLocation()
								.toString());
				editor.getEditModel().eResource().setURI(uri);
				// Name and dirty updates are skipped while saving or disabled, the same guard
				// EditModelAdapter applies.
				if (!editor.isSaving() && editor.isEnabled()) {
					editor.updatePartName();
					editor.firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
				}
			}
			return false;
		}
		return false;
	}
}
