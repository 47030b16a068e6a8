/*
 * Supplies graphical edit parts for views whose model id is UMLClass, building them with an
 * EditPartFactory. provides tries the factory to decide whether it can serve a view. With caching
 * on, it keeps the part it built, weakly and paired with its view, so the next
 * createGraphicEditPart for that same view returns that part instead of building again. The
 * synchronized methods guard the cache with the object's lock.
 */
package org.eclipse.uml2.diagram.clazz.providers;

import com.obvelin.uml.edit.DirectEditLocator;

import java.lang.ref.WeakReference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class UMLEditPartProvider extends AbstractEditPartProvider {

	private EditPartFactory factory;

	private boolean cacheEnabled;

	/**
	 * Weak references let an unused part or view be collected, and a cleared reference simply acts
	 * as a cache miss.
	 */
	private WeakReference cachedEditPart;

	private WeakReference cachedView;

	public UMLEditPartProvider() {
		setFactory(new DirectEditLocator());
		setCacheEnabled(true);
	}

	final public EditPartFactory getFactory() {
		return factory;
	}

	public void setFactory(EditPartFactory factory) {
		this.factory = factory;
	}

	final public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	synchronized public void setCacheEnabled(boolean enable) {
		cacheEnabled = enable;
		if (!enable) {
			cachedEditPart = null;
			cachedView = null;
		}
	}

	public IGraphicalEditPart createFactoryEditPart(View view) {
		// The factory is called with a null context, and any result that isn't an
		// IGraphicalEditPart becomes null.
		EditPart editPart = factory.createEditPart(null, view);
		return !(editPart instanceof IGraphicalEditPart) ? null
				: (IGraphicalEditPart) editPart;
	}

	public IGraphicalEditPart getCachedEditPart(View view) {
		if (cachedView != null && cachedView.get() == view) {
			return (IGraphicalEditPart) cachedEditPart.get();
		}
		return null;
	}

	synchronized public IGraphicalEditPart createGraphicEditPart(View view) {
		if (isCacheEnabled()) {
			IGraphicalEditPart editPart = getCachedEditPart(view);
			// The cache holds one entry and is cleared on every call, hit or miss, so a cached
			// part is handed out at most once.
			cachedEditPart = null;
			cachedView = null;
			if (editPart != null) {
				return editPart;
			}
		}
		return createFactoryEditPart(view);
	}

	public synchronized boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			View view = ((IEditPartOperation) operation).getView();
			if (!"UMLClass".equals(UMLVisualIDRegistry
					.getModelID(view))) {
				return false;
			}
			if (isCacheEnabled() && getCachedEditPart(view) != null) {
				return true;
			}
			IGraphicalEditPart p = createFactoryEditPart(view);
			if (p != null) {
				// remember the created part so createGraphicEditPart can reuse it
				if (isCacheEnabled()) {
					cachedEditPart = new WeakReference(p);
					cachedView = new WeakReference(view);
				}
				return true;
			}
		}
		return false;
	}
}
