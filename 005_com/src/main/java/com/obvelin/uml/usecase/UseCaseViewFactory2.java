/*
 * Creates use case shape views with font, description, fill and line styles. A view with no kind
 * is given the type for visual ID 2002. The view is marked as a shortcut when its container
 * belongs to a diagram of another model. One child node of visual ID 4004 is added, and appearance
 * is then taken from the plugin's preference store.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AppearancePreferences;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UseCaseViewFactory2 extends AbstractShapeViewFactory {
	public List createStyles(View view) {
		List styles = new ArrayList();
		// Each call builds new style objects, so no two views share a style instance.
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		styles.add(NotationFactory.eINSTANCE.createFillStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}

	public void decorateView(View containerView, View view, IAdaptable semanticAdapter, String diagramKind, int index, boolean persisted) {
		if (diagramKind == null) {
			// A null kind means the caller gave no type, so the view is typed with the string for
			// visual ID 2002 before the superclass decorates it.
			diagramKind = UMLUseCaseVisualIDRegistry.toVisualIDString(2002);
			view.setType(diagramKind);
		}
		super.decorateView(containerView, view, semanticAdapter, diagramKind, index, persisted);
		// views placed in a diagram of another model are marked as shortcuts
		if (!"UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(containerView))) {
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			// The detail records the model the shortcut view belongs to.
			shortcutAnnotation.getDetails().put("modelID", "UMLUseCase"); //$NON-NLS-1$
			view.getEAnnotations().add(shortcutAnnotation);
		}
		// The child node is created only after decoration. It shares the same semantic adapter, is
		// appended last under this view, and is persisted.
		getViewService().createNode(semanticAdapter, view, UMLUseCaseVisualIDRegistry.toVisualIDString(4004), ViewUtil.APPEND, true, getPreferencesHint());
	}

	public void initializeFromPreferences(View view) {
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
		// With no store, the styles created by createStyles keep their defaults.
		if (store == null) {
			return;
		} else {
			AppearancePreferences.applyAllStyles(store, view);
		}
	}
}
