/*
 * Labels gen models in a selection list. Every element gets the same gen model file icon, and the
 * text comes from the URI of the resource that holds the model. No listeners are kept, and no
 * property change needs a relabel.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.provider.GenModelEditPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class GenModelLabelProvider implements ILabelProvider {
	public void addListener(ILabelProviderListener listener) {
		
	}

	public void dispose() {
		
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		
	}

	public Image getImage(Object element) {
		return ExtendedImageRegistry.INSTANCE.getImage(GenModelEditPlugin.INSTANCE.getImage("full/obj16/GenModelModelFile"));
	}

	/**
	 * The element must be a GenModel held in a resource. A URI whose last segment is m.genmodel
	 * shows as m.genmodel, then a dash, then the whole URI.
	 */
	public String getText(Object element) {
		GenModel gModel = (GenModel)element;
		URI gModelURI = gModel.eResource().getURI();
		String name = gModelURI.lastSegment();
		return name + " - " + gModelURI.toString();
	}

}
