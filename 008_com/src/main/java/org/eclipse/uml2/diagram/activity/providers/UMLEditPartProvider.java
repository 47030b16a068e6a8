/*
 * Creates graphical edit parts for notation views whose model id is UMLActivity, using the
 * EditPartFactory installed by the constructor. The service first calls provides, which builds a
 * part to decide whether it can answer. When caching is on, provides keeps that part and its view
 * in a one-slot weak cache. The next createGraphicEditPart call for the same view returns that
 * part instead of building a second one, and empties the cache either way. The synchronized
 * methods guard the shared cache fields.
 */
package org.eclipse.uml2.diagram.activity.providers;

import com.obvelin.uml.activity.CellEditorLocatorFactory;

import java.lang.ref.WeakReference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.activity.part.UMLVisualIDRegistry;

public class UMLEditPartProvider extends AbstractEditPartProvider {

	private EditPartFactory editPartFactory;

	private boolean cacheEnabled;

	/**
	 * These weak references hold the last part built by provides and its view, so an abandoned
	 * entry can still be garbage collected. The two fields are always set and cleared together.
	 */
	private WeakReference cachedPart;

	private WeakReference cachedView;

	public UMLEditPartProvider() {
		setEditPartFactory(new CellEditorLocatorFactory());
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
	 * Turning caching off also drops any part currently held, so no stale part is handed out if
	 * caching is later turned back on.
	 */
	public synchronized void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		if (cacheEnabled == false) {
			cachedPart = null;
			cachedView = null;
		}
	}

	public IGraphicalEditPart createEditPart(View view) {
		EditPart editPart = getEditPartFactory().createEditPart(null, view);
		return (editPart instanceof IGraphicalEditPart) ? (IGraphicalEditPart) editPart
				: null;
	}

	/**
	 * Matches on the identity of the view object. Even on a match the result can be null, if the
	 * cached part has already been collected.
	 */
	public IGraphicalEditPart getCachedEditPart(View view) {
		if (cachedView != null && cachedView.get() == view)
			return (IGraphicalEditPart) cachedPart.get();
		return null;
	}

	/**
	 * The cache is emptied before returning, so a cached part is handed out at most once. Any
	 * later call for the same view builds a fresh part.
	 */
	public synchronized IGraphicalEditPart createGraphicEditPart(View view) {
		if (isCacheEnabled()) {
			IGraphicalEditPart result = getCachedEditPart(view);
			cachedPart = null;
			cachedView = null;
			if (result != null)
				return result;
		}
		return createEditPart(view);
	}

	public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			if (!"UMLActivity".equals(UMLVisualIDRegistry.getModelID(view))) { //$NON-NLS-1$
				return false;
			}
			// Building a part is the test: the answer is true only when the factory yields an
			// IGraphicalEditPart. With caching on and a part already cached for this view, the
			// answer is true without building again.
			if (!isCacheEnabled() || getCachedEditPart(view) == null) {
				IGraphicalEditPart result = createEditPart(view);
				if (result != null) {
					// keep the part so the following createGraphicEditPart call can reuse it
					if (isCacheEnabled()) {
						cachedPart = new WeakReference(result);
						cachedView = new WeakReference(view);
					}
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}

}
