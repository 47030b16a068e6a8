/*
 * Creates label views for shortcut elements that carry no styles of their own. When no type is
 * given it fills in a default view type, and it tags the view as a shortcut when its container
 * belongs to another diagram model.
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

public class ShortcutLabelViewFactory extends AbstractLabelViewFactory {

	public List createStyles(View view) {
		return new ArrayList();
	}

	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// A missing hint is replaced by the registry type for visual ID 3015 and written onto the
		// view before base decoration, so the base class and the view carry the same type.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry
					.getType(3015);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		// A container whose model ID is UMLClass gets no annotation. Any other ID, including null,
		// gets a Shortcut annotation that records UMLClass as the model ID.
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView))) {
			EAnnotation eAnnotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
			eAnnotation.setSource("Shortcut");
			eAnnotation.getDetails().put("modelID", "UMLClass");
			view.getEAnnotations().add(eAnnotation);
		}
	}

}
