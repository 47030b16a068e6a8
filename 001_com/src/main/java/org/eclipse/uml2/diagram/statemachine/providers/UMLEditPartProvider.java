/*
 * Supplies graphical edit parts for views of the "UMLStateMachine" model. provides() checks the
 * model id, creates a part through the factory and, while caching is on, keeps that part and its
 * view through weak references. createGraphicEditPart() then returns the part only if it is asked
 * for the same view object, and clears the cache either way. The cache fields are shared by both
 * calls, so they are synchronized together.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import com.obvelin.uml.statemachine.DefaultEditPartFactory;

import java.lang.ref.WeakReference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.statemachine.part.UMLVisualIDRegistry;

public class UMLEditPartProvider extends AbstractEditPartProvider {

    /**
     * Creates every edit part. The constructor sets it, and it is never given a parent context.
     */
    private EditPartFactory factory;

    private boolean caching;

    /**
     * Holds the one part made by the latest successful provides() call. It is weak, so the cache
     * never keeps the part alive.
     */
    private WeakReference cachedEditPart;

    /**
     * Holds the view that the cached part was made for, and is compared by identity.
     */
    private WeakReference cachedView;

    public UMLEditPartProvider() {
		setEditPartFactory(new DefaultEditPartFactory());
		setCaching(true);
	}

	public final EditPartFactory getEditPartFactory() {
		return factory;
	}

	public void setEditPartFactory(EditPartFactory factory) {
		this.factory = factory;
	}

    public final boolean isCaching() {
		return caching;
	}

    /**
     * Turning caching off drops any cached pair, so a later call cannot return a stale part.
     */
    public synchronized void setCaching(boolean caching) {
		this.caching = caching;
		if (!caching) {
			cachedEditPart = null;
			cachedView = null;
		}
	}

    public IGraphicalEditPart createEditPart(View view) {
		// A part that is not an IGraphicalEditPart, or a null part, gives null, and provides()
		// then answers false.
		EditPart part = factory.createEditPart(null, view);
		if (part instanceof IGraphicalEditPart) {
			return (IGraphicalEditPart) part;
		}
		return null;
	}

    /**
     * Returns null when nothing is cached or the cached view is a different object. If the part
     * has been garbage collected, get() also yields null.
     */
    public IGraphicalEditPart getCachedEditPart(View view) {
		if (cachedView == null || cachedView.get() != view) {
			return null;
		}
		return (IGraphicalEditPart) cachedEditPart.get();
	}

    /**
     * The cache is cleared whether or not it hits, so a cached part is handed out at most once. A
     * miss builds a fresh part.
     */
    public synchronized IGraphicalEditPart createGraphicEditPart(View view) {
		if (isCaching()) {
			IGraphicalEditPart part = getCachedEditPart(view);
			cachedEditPart = null;
			cachedView = null;
			if (part != null) {
				return part;
			}
		}
		return createEditPart(view);
	}

    public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			// Views from any other model id are refused before a part is built.
			if (!"UMLStateMachine".equals(UMLVisualIDRegistry.getModelID(view))) {
				return false;
			}
			if (isCaching()) {
				// An existing cache entry for this same view is enough, and no second part is
				// created.
				if (getCachedEditPart(view) != null) {
					return true;
				}
			}
			IGraphicalEditPart part = createEditPart(view);
			if (part != null) {
				// Keep the created part so createGraphicEditPart can reuse it
				if (isCaching()) {
					cachedEditPart = new WeakReference(part);
					cachedView = new WeakReference(view);
				}
				return true;
			}
		}
		return false;
	}

}
