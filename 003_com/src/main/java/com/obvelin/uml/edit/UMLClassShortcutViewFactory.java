/*
 * Builds label views with no styles, using the type for visual ID 3016 as the hint when none is
 * given. When the container's model ID is not "UMLClass", the view is tagged as a shortcut with a
 * "Shortcut" annotation whose modelID detail is "UMLClass".
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class UMLClassShortcutViewFactory extends AbstractLabelViewFactory {

	public List createStyles(View view) {
		return new ArrayList();
	}

	@Override
	public void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		if (semanticHint == null) {
			// fall back to the semantic hint of this label's visual id
			semanticHint = UMLVisualIDRegistry.getType(3016);
			// The view's type is set to the same hint, so the view and its decoration agree.
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		// views created outside a class diagram are marked as shortcuts
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView))) {
			// The "Shortcut" source is the annotation that
			// NestedPackageCanonicalEditPolicy.shouldDeleteView looks for when deciding whether to
			// delete shortcut views.
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "UMLClass"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
	}

}
