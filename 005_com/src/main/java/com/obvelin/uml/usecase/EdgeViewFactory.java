/*
 * Builds the notation view of the connection with visual ID 3003. createStyles gives each view its
 * own routing, font and line styles. decorateView sets the type when no hint is given, marks the
 * view as a shortcut when its diagram belongs to another model, and then adds the label child
 * 4008. initializeFromPreferences fills the styles from the use case editor's preference store.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AppearancePreferences;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

/**
 * Connection view factory of the edge 3003, with its label 4008.
 */
public class EdgeViewFactory extends ConnectionViewFactory {

	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createRoutingStyle());
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}

	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// Without a hint the view would have no type, so the string for 3003 serves both as its
		// type and as the hint passed to the superclass.
		if (semanticHint == null) {
			semanticHint = UMLUseCaseVisualIDRegistry.toVisualIDString(3003);
			view.setType(semanticHint);
		}

		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);

		// views placed in a diagram of another model are marked as shortcuts
		if (!"UMLUseCase".equals(UMLUseCaseVisualIDRegistry
				.getModelID(containerView))) {
			// The detail modelID "UMLUseCase" records which model the shortcut view comes from.
			EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource("Shortcut");
			annotation.getDetails().put("modelID", "UMLUseCase");
			view.getEAnnotations().add(annotation);
		}

		// The label node 4008 is created under this edge view, with index -1 and persisted set to
		// true.
		getViewService().createNode(
				semanticAdapter,
				view,
				UMLUseCaseVisualIDRegistry.toVisualIDString(4008),
				-1, true, getPreferencesHint());

	}

	public void initializeFromPreferences(View view) {
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance()
				.getPreferenceStore();
		// With no store, the styles keep the values they were created with.
		if (store == null) {
			return;
		}
		AppearancePreferences.applyLineStyle(store, view);
		AppearancePreferences.applyFontStyle(store, view);
		AppearancePreferences.applyRoutingStyle(store, view);
	}
}
