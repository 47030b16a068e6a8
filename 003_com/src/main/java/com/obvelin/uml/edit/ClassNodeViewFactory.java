/*
 * Builds the notation view for a class node. It supplies font, description, fill and line styles
 * and fills in a default type when no hint is given. It then lets the superclass decorate the view
 * and adds a shortcut annotation when the container belongs to another diagram model. Finally it
 * creates four child nodes under the new view. Appearance defaults come from the plugin preference
 * store when one is available.
 */
package com.obvelin.uml.edit;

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
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class ClassNodeViewFactory extends AbstractShapeViewFactory {

	public List createStyles(View view) {
		// Each call builds a fresh list holding one new instance of each of the four styles.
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
		// A null hint is replaced by the registry type for id 2013 and written to the view. The
		// superclass then gets a non-null hint, and the view's type matches it.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry.getType(2013);
			view.setType(semanticHint);
		}

		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);

		// When the container's model id is anything other than "UMLClass", a "Shortcut" annotation
		// with modelID=UMLClass is attached. A container from the same model gets no annotation.
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView)))  { //$NON-NLS-1$
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "UMLClass"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}

		// The four child nodes are created only after the superclass decoration. Each one goes
		// under this view at index -1, is persisted, and uses its own registry type.
		getViewService().createNode(semanticAdapter, view,
				UMLVisualIDRegistry.getType(5018),
				-1, true, getPreferencesHint());

		getViewService().createNode(semanticAdapter, view,
				UMLVisualIDRegistry.getType(7029),
				-1, true, getPreferencesHint());

		getViewService().createNode(semanticAdapter, view,
				UMLVisualIDRegistry.getType(7030),
				-1, true, getPreferencesHint());

		getViewService().createNode(semanticAdapter, view,
				UMLVisualIDRegistry.getType(7031),
				-1, true, getPreferencesHint());
	}

	/**
	 * Without a preference store the view keeps the styles created in createStyles unchanged.
	 * Otherwise every appearance preference is applied to it.
	 */
	public void initializeFromPreferences(View view) {
		IPreferenceStore store =  UMLDiagramEditorPlugin.getInstance().getPreferenceStore();
		if (store == null) {
			// no preference store available
			return;
		}
		AppearancePreferences.applyAllStyles(store, view);
	}
}
