/*
 * Supplies GMF graphical edit parts, built by a ProjectsEditPartFactory, for views whose shortcut
 * model id equals DiagramEditPart.defaultName. provides() builds the part to find out whether one
 * exists. With caching on, it keeps that part and its view. The next createGraphicEditPart() for
 * the same view hands that part back and empties the cache, so the part is not built twice. The
 * cache holds at most one view/part pair, shared by the synchronized methods.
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

	private boolean cachingEnabled;

	/**
	 * Weak references let the cached pair be garbage-collected if no createGraphicEditPart call
	 * ever takes it.
	 */
	private WeakReference cachedPart;

	private WeakReference cachedView;

	public ProjectsEditPartProvider() {
		setEditPartFactory(new ProjectsEditPartFactory());
		setCachingEnabled(true);
	}

	public final EditPartFactory getEditPartFactory() {
		return editPartFactory;
	}

	public void setEditPartFactory(EditPartFactory factory) {
		editPartFactory = factory;
	}

	public final boolean isCachingEnabled() {
		return cachingEnabled;
	}

	public synchronized void setCachingEnabled(boolean cachingEnabled) {
		this.cachingEnabled = cachingEnabled;

		// Turning caching off drops any pair already held, so a stale part cannot be returned
		// later.
		if (!cachingEnabled) {
			cachedPart = null;
			cachedView = null;
		}
	}

	/**
	 * <b>This method is a factory. It should have no side effects</b>.
	 */
	public IGraphicalEditPart createEditPart(View view) {
		// The factory gets a null context; a result that is not an IGraphicalEditPart counts as no
		// part.
		EditPart result = editPartFactory.createEditPart(null, view);
		if (result instanceof IGraphicalEditPart) {
			return (IGraphicalEditPart) result;
		}
		return null;
	}

	public IGraphicalEditPart getCachedEditPart(View view) {
		// Views are matched by identity. The cached part may already have been collected, and then
		// this returns null.
		if (cachedView != null && cachedView.get() == view) {
			return (IGraphicalEditPart) cachedPart.get();
		}
		return null;
	}

	/**
	 * Returns the edit part that provides() cached for the view, if caching is
	 * enabled and one exists; the cache is cleared either way. Otherwise a new
	 * edit part is created.
	 */
	public synchronized IGraphicalEditPart createGraphicEditPart(View view) {
		if (isCachingEnabled()) {
			IGraphicalEditPart cached = getCachedEditPart(view);
			// Clearing before the null check makes each cached part single-use: even a miss
			// empties the cache.
			cachedPart = null;
			cachedView = null;
			if (cached != null) {
				return cached;
			}
		}

		return createEditPart(view);
	}

	public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			// Views of another model id are refused before any edit part is built.
			if (!DiagramEditPart.defaultName.equals(ProjectsVisualIDRegistry.getShortcutModelId(view))) {
				return false;
			}
			if (isCachingEnabled() && getCachedEditPart(view) != null) {
				return true;
			}

			// The part is built here only to test that the factory supports the view; with caching
			// off it is discarded and built again later.
			IGraphicalEditPart ep = createEditPart(view);
			if (ep != null) {
				if (isCachingEnabled()) {
					cachedPart = new WeakReference(
							ep);
					cachedView = new WeakReference(view);
				}
				return true;
			}
		}
		return false;
	}

}
