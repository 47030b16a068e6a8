/*
 * Label provider for EMF GenModel objects. Every element gets the same GenModel file icon, and its
 * text is built from the URI of the resource that holds it. The listener methods do nothing, and
 * no property change ever requires a relabel.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.provider.GenModelEditPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class GenModelLabelProvider implements ILabelProvider {

	public Image getImage(Object element) {
		Object baseImage = GenModelEditPlugin.INSTANCE.getImage(
				"full/obj16/GenModelModelFile"); //$NON-NLS-1$
		return ExtendedImageRegistry.INSTANCE.getImage(baseImage);
	}

	public String getText(Object element) {
		// The element must be a GenModel contained in a resource, or the cast or the URI lookup
		// fails.
		GenModel genModel = (GenModel)element;
		URI uri = genModel.eResource().getURI();
		String segment = uri.lastSegment();
		// For example, a URI whose last segment is my.genmodel gives "my.genmodel - " followed by
		// the full URI.
		return segment + " - " + uri.toString();//$NON-NLS-1$
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
