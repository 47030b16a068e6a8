/*
 * Supplies text and images for EMF Ecore objects in JFace viewers. Each element is adapted to
 * IItemLabelProvider through an Ecore item provider adapter factory that this provider owns and
 * disposes.
 */
package com.obvelin.eemf;

import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class EMFLabelProvider implements ILabelProvider {

	/**
	 * Each provider instance owns its own factory; dispose releases it together with the adapters
	 * it created.
	 */
	protected EcoreItemProviderAdapterFactory adapterFactory = 
					new EcoreItemProviderAdapterFactory();

	/**
	 * Listeners are not kept, so no label change is ever announced to viewers.
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		adapterFactory.dispose();
	}

	public Image getImage(Object element) {
		Object adapter = adapterFactory.adapt(element, IItemLabelProvider.class);
		// The item provider returns a generic image object rather than an SWT Image; the next line
		// converts it through the shared image registry.
		Object image = ((IItemLabelProvider) adapter).getImage(element);
		return ExtendedImageRegistry.getInstance().getImage(image);
	}

	public String getText(Object element) {
	    Object adapter = adapterFactory.adapt(element, IItemLabelProvider.class);
		return ((IItemLabelProvider) adapter).getText(element);
	}

	/**
	 * Returning false means viewers never refresh a label just because one property changed.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
