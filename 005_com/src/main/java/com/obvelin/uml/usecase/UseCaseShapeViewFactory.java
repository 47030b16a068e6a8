/*
 * Builds the notation view for a use case shape. It attaches font, description, fill and line
 * styles and gives a view without a hint the registry's type string for 2003. A view placed in a
 * container of another model gets a Shortcut annotation, and every view gets a child node of type
 * 4005. Appearance comes from the plug-in preference store when one exists.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AppearancePreferences;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

/**
 * UML use case shape view factory.
 * 
 */
public class UseCaseShapeViewFactory extends AbstractShapeViewFactory {

	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		styles.add(NotationFactory.eINSTANCE.createFillStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}

	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// The type is fixed before the superclass runs, so the superclass and the view itself both
		// see the default hint.
		if (semanticHint == null) {
			semanticHint = UMLUseCaseVisualIDRegistry.toVisualIDString(2003);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		// Views placed outside a use case diagram are marked as shortcuts
		if (!"UMLUseCase".equals(UMLUseCaseVisualIDRegistry
				.getModelID(containerView))) {
			// The Shortcut source is what DiagramElementEditPolicy checks to destroy only this
			// view rather than its semantic element.
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails()
					.put(
							"modelID", "UMLUseCase"); //$NON-NLS-1$
			view.getEAnnotations().add(shortcutAnnotation);
		}

		// Create the child label node
		getViewService()
				.createNode(
						semanticAdapter,
						view,
						UMLUseCaseVisualIDRegistry
								.toVisualIDString(4005),
						-1, true, getPreferencesHint());

	}

	public void initializeFromPreferences(View view) {
		IPreferenceStore preferenceStore = UMLUseCaseDiagramEditorPlugin
				.getInstance().getPreferenceStore();
		// Without a store the view keeps the defaults of the styles created above.
		if (preferenceStore == null) {
			return;
		}
		AppearancePreferences.applyAllStyles(preferenceStore, view);
	}
}
