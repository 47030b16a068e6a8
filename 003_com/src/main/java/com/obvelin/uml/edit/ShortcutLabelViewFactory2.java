/*
 * Label view factory that fills in a missing semantic hint from visual ID 3024 before the base
 * decoration. Afterwards it adds an EAnnotation with source Shortcut and a modelID detail of
 * UMLClass whenever the container's model ID differs from UMLClass.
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

public class ShortcutLabelViewFactory2 extends AbstractLabelViewFactory {

	public List createStyles(View view) {
		// A fresh empty list on each call, so views from this factory get no extra styles.
		return new ArrayList();
	}

	@Override
	public void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		// The derived hint is also written to the view's type before super runs, so the base
		// decoration sees a non-null hint.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry.getType(3024);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		// views placed outside a class diagram are marked as shortcuts
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView))) {
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "UMLClass"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
	}
}
