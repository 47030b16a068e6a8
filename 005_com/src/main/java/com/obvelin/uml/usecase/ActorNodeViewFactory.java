/*
 * Builds a shape node view. It attaches font, description, fill and line styles, types the view
 * itself when no hint is given, and marks the view as a shortcut when its container belongs to
 * another diagram model. It then adds a label child node and applies the appearance preferences.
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
 * Shape view factory of the top-level node 1002, with its name label 4002.
 */
public class ActorNodeViewFactory extends AbstractShapeViewFactory {

	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		styles.add(NotationFactory.eINSTANCE.createFillStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}

	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		if (semanticHint == null) {
			// With no hint, the view is typed with the string of visual ID 1002, and that same
			// string is passed up as the hint.
			semanticHint = UMLUseCaseVisualIDRegistry.toVisualIDString(1002);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		// A container whose model ID is not UMLUseCase puts this node on a different diagram. The
		// Shortcut annotation records UMLUseCase as the node's model ID.
		if (!"UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(containerView))) { //$NON-NLS-1$
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "UMLUseCase"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
		// This runs after super.decorateView so the view is set up first. The index -1 appends the
		// label child, and true makes it persisted.
		getViewService().createNode(semanticAdapter, view,
				UMLUseCaseVisualIDRegistry.toVisualIDString(4002), -1, true,
				getPreferencesHint());
	}

	public void initializeFromPreferences(View view) {
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
		// Without a store, the view keeps the default values of its styles.
		if (store == null) {
			return;
		}
		AppearancePreferences.applyAllStyles(store, view);
	}
}
