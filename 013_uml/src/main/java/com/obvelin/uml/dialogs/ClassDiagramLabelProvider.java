/*
 * Label provider for the class-diagram outline that gives icons only to SchemaEditModel elements,
 * looked up by their icon key; every other element gets no image.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.swt.graphics.Image;

class ClassDiagramLabelProvider extends OutlineLabelProvider {
	final ClassDiagramOutlinePage outline;

	ClassDiagramLabelProvider(ClassDiagramOutlinePage classDiagramOutlinePage) {
		outline = classDiagramOutlinePage;
	}

	@Override
	public Image getImage(Object element) {
		// The provider is fetched from EditorRegistry on each call, and "emf-1.0" is the same
		// string DiagramEditSupport.getEditorId returns; the cast needs a DefaultImageProvider.
		DefaultImageProvider imgProvider = (DefaultImageProvider) EditorRegistry.findEditor("emf-1.0",
				"a").getImageProvider();
		if (element instanceof SchemaEditModel) {
			Object image = imgProvider.getImage(((SchemaEditModel) element)
					.getIconKey());
			// A result that is not an SWT Image yields no icon.
			return image instanceof Image ? (Image) image : null;
		}
		return null;
	}

}
