/*
 * Creates notation views for a list compartment. It supplies drawer, title, sorting and filtering
 * styles, fills in a default type when no hint is given, shows the title, expands the drawer, and
 * tags the view as a shortcut when its container comes from another model.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ListCompartmentViewFactory;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.TitleStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class ShortcutViewFactory extends ListCompartmentViewFactory {

	@SuppressWarnings("unchecked")
	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createTitleStyle());
		styles.add(NotationFactory.eINSTANCE.createSortingStyle());
		styles.add(NotationFactory.eINSTANCE.createFilteringStyle());
		return styles;
	}

	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// Without a hint, the registry's type for visual ID 7031 is used and also written to the
		// view's type; a given hint leaves the type untouched.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry
					.getType(7031);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		showTitleStyle(view);
		expandDrawerStyle(view);

		// Views placed in a container of another model are marked as shortcuts
		String containerElementModelID = UMLVisualIDRegistry
				.getModelID(containerView);
		// A null model ID also fails equals, so such a view is marked too.
		if (!"UMLClass"
				.equals(containerElementModelID)) {
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails()
					.put("modelID", "UMLClass"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
	}

	/**
	 * Forces the title to be shown; a view without a TitleStyle is left unchanged.
	 */
	public void showTitleStyle(View view) {
		TitleStyle showTitleNodeValueStyle = (TitleStyle) view
				.getStyle(NotationPackage.eINSTANCE.getTitleStyle());
		if (showTitleNodeValueStyle != null) {
			showTitleNodeValueStyle.setShowTitle(true);
		}
	}

	/**
	 * Opens the drawer; nothing happens if the view has no DrawerStyle.
	 */
	public void expandDrawerStyle(View view) {
		DrawerStyle drawerStyle = (DrawerStyle) view
				.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (drawerStyle != null) {
			drawerStyle.setCollapsed(false);
		}
	}
}
