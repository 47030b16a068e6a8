/*
 * Supplies graphical edit parts for views whose model ID is "UMLUseCase", and leaves their
 * creation to an edit-part factory. provides builds the part in advance to check that one can be
 * made and, when caching is on, keeps it with its view in weak references. The next
 * createGraphicEditPart call for that same view then returns the kept part instead of building a
 * second one. The cache holds one pair at most and is emptied on every createGraphicEditPart call,
 * so a hit depends on provides running first.
 */
package org.obvelin.uml.diagram.usecase.providers;

import com.obvelin.uml.usecase.DiagramEditPartFactory;

import java.lang.ref.WeakReference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation;
import org.eclipse.gmf.runtime.notation.View;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UMLUseCaseEditPartProvider extends AbstractEditPartProvider {

	private EditPartFactory editPartFactory;

	private boolean cacheEnabled;

	/**
	 * Held weakly, together with cachedView, so a kept pair that is never claimed can still be
	 * garbage collected; either reference may read null later.
	 */
	private WeakReference cachedPart;

	private WeakReference cachedView;

	public UMLUseCaseEditPartProvider() {
		setEditPartFactory(new DiagramEditPartFactory());
		setCacheEnabled(true);
	}

	public final EditPartFactory getEditPartFactory() {
		return editPartFactory;
	}

	public void setEditPartFactory(EditPartFactory editPartFactory) {
		this.editPartFactory = editPartFactory;
	}

	public final boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Turning caching off also drops the kept pair, so a later call cannot return a part created
	 * while caching was on.
	 */
	public synchronized void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		if (!cacheEnabled) {
			cachedView = null;
			cachedPart = null;
		}
	}

	public IGraphicalEditPart createPart(View view) {
		// The parent context is null; a part that is not an IGraphicalEditPart counts as
		// unsupported and yields null.
		EditPart part = getEditPartFactory().createEditPart(null, view);
		if (part instanceof IGraphicalEditPart) {
			return (IGraphicalEditPart) part;
		}
		return null;
	}

	public IGraphicalEditPart findCachedPart(View view) {
		// Matches the view by identity (==), not equals, and returns null once the cached part has
		// been collected.
		return (cachedView != null && cachedView.get() == view) ? (IGraphicalEditPart) cachedPart
				.get()
				: null;
	}

	public synchronized IGraphicalEditPart createGraphicEditPart(View view) {
		IGraphicalEditPart result = null;
		if (isCacheEnabled()) {
			result = findCachedPart(view);
			// Cleared before returning, so each kept part is handed out at most once.
			cachedPart = null;
			cachedView = null;
			if (result != null) {
				return result;
			}
		}
		result = createPart(view);
		return result;
	}

	public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			if ("UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(view))) {
				// check for cache
				boolean cacheHit = isCacheEnabled() && findCachedPart(view) != null; 
				if (cacheHit){
					return true;
				}
				IGraphicalEditPart part = createPart(view);
				if (part != null) {
					if (isCacheEnabled()) {
						cachedPart = new WeakReference(part);
						cachedView = new WeakReference(view);
					}
					return true;
				}
			}
		}
		return false; 
	}

}
