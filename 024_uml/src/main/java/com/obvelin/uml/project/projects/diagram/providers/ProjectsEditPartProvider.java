/*
 * Supplies GMF with edit parts for views whose shortcut model id matches this diagram, building
 * them through ProjectsEditPartFactory. provides() must build an edit part to learn whether the
 * factory can handle a view. With caching on, it keeps that part and its view in weak references,
 * so the next createGraphicEditPart for the same view returns it instead of building a second one.
 * Both methods are synchronized because they share this one-entry cache.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectsEditPartFactory;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import java.lang.ref.WeakReference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectsEditPartProvider extends AbstractEditPartProvider {

	private EditPartFactory editPartFactory;

	private boolean cacheEnabled;

	private WeakReference cachedEditPart;

	private WeakReference cachedView;

	public ProjectsEditPartProvider() {
		setEditPartFactory(new ProjectsEditPartFactory());
		setCacheEnabled(true);
	}

	public final EditPartFactory getEditPartFactory() {
		return editPartFactory;
	}

	protected void setEditPartFactory(EditPartFactory factory) {
		editPartFactory = factory;
	}

	public final boolean isCacheEnabled() {
		return cacheEnabled;
	}

	protected synchronized void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		if (!cacheEnabled) {
			cachedEditPart = null;
			cachedView = null;
		}
	}

	protected IGraphicalEditPart createEditPart(View view) {
		// The factory is called with no context part. A result that is not an IGraphicalEditPart
		// becomes null, which makes provides() answer false.
		EditPart part = editPartFactory.createEditPart(null, view);
		return part instanceof IGraphicalEditPart ? (IGraphicalEditPart) part
				: null;
	}

	/**
	 * Returns the edit part remembered by provides() if it was made for the
	 * given view.
	 */
	protected IGraphicalEditPart getCachedEditPart(View view) {
		// A hit needs the very same view instance. The edit part reference may already have been
		// cleared by garbage collection, which also gives null.
		return cachedView != null && cachedView.get() == view ? (IGraphicalEditPart) cachedEditPart
				.get() : null;
	}

	public synchronized IGraphicalEditPart createGraphicEditPart(View view) {
		if (isCacheEnabled()) {
			IGraphicalEditPart result = getCachedEditPart(view);
			// The cache is emptied on every call, hit or miss, so a cached edit part is handed out
			// at most once.
			cachedEditPart = null;
			cachedView = null;
			if (result != null) {
				return result;
			}
		}
		return createEditPart(view);
	}

	public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			// Views belonging to another model id are left to other providers.
			if (!DiagramEditPart.defaultName.equals(ProjectsVisualIDRegistry.getShortcutModelId(view))) {
				return false;
			}
			if (isCacheEnabled()) {
				IGraphicalEditPart cached = getCachedEditPart(view);
				if (cached != null) {
					return true;
				}
			}
			IGraphicalEditPart newEditPart = createEditPart(view);
			if (newEditPart != null) {
				if (isCacheEnabled()) {
					cachedEditPart = new WeakReference(newEditPart);
					cachedView = new WeakReference(view);
				}
				return true;
			}
		}
		return false;
	}

}
