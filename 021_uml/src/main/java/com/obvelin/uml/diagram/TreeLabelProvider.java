/*
 * Tree label provider whose images come from a registered EMF label provider.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.emf.OutlinePage;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.swt.graphics.Image;

public final class TreeLabelProvider extends LabelProvider2 {

	public final OutlinePage outlinePage;
	
	public TreeLabelProvider(OutlinePage outlinePage) {		
		this.outlinePage = outlinePage;
	}

	public Image
	getImage(final Object object) {

		// The label provider is looked up in the registry on every call, and the registry entry
		// must hold an EMFLabelProvider or the cast throws.
		final EMFLabelProvider labelProvider = (EMFLabelProvider) ElementRegistry.lookup("emf-1.0", "a").getLabelProvider();
		Image image;

		// Only SchemaEditModel objects get an image, namely the image of the element they wrap;
		// every other object returns null.
		if (object instanceof SchemaEditModel) {
			final SchemaEditModel me = (SchemaEditModel) object;

			image = labelProvider.getImage(me.getElement());

			if (image instanceof Image) {
				return (Image) image;
			}
		}
		return null;
	}
}
