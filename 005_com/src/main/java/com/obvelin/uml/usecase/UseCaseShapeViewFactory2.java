/*
 * Creates the notation view for a use case shape. It gives the view font, description, fill and
 * line styles, sets a default type, marks the view as a shortcut when its container belongs to
 * another diagram kind, and adds one child node view inside it. Appearance then comes from the
 * editor plugin's preference store.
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

public class UseCaseShapeViewFactory2 extends AbstractShapeViewFactory {
	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		styles.add(NotationFactory.eINSTANCE.createFillStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}

	@Override
	public void decorateView(final View containerView, final View view, final IAdaptable semanticAdapter, String semanticHint, final int index, final boolean persisted) {
		// With no hint the view is typed with the string for id 2001, and that same string is
		// passed on to the base decoration.
		if (semanticHint == null) {
			semanticHint = UMLUseCaseVisualIDRegistry.toVisualIDString(2001);
			view.setType(semanticHint);
		}
        super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
        // views placed outside a use case diagram get a shortcut annotation
        if (!UseCaseDiagramEditPart.MODEL_ID.equals(UMLUseCaseVisualIDRegistry.getModelID(containerView))) {
            EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
            shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
            shortcutAnnotation.getDetails().put("modelID", UseCaseDiagramEditPart.MODEL_ID); //$NON-NLS-1$
            view.getEAnnotations().add(shortcutAnnotation);
        }
		// Adds a child view with id 4003 for the same semantic element; index -1 appends it and
		// true persists it.
		getViewService().createNode(semanticAdapter, view, UMLUseCaseVisualIDRegistry.toVisualIDString(4003), -1, true, getPreferencesHint());
	}

	public void initializeFromPreferences(View view) {
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
		
		// Without a store the view keeps the defaults that createStyles gave it.
		if (store == null) {
			return;
		}
		AppearancePreferences.applyAllStyles(store, view);
	}
}
