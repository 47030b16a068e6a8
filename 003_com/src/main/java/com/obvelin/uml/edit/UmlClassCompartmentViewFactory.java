/*
 * Builds notation views for a list compartment. createStyles returns drawer, title, sorting and
 * filtering styles. decorateView fills in a missing type, lets the superclass decorate the view,
 * then shows the title, expands the drawer, and marks the view as a shortcut when its container
 * belongs to another model.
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

public class UmlClassCompartmentViewFactory extends ListCompartmentViewFactory {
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
		// With no hint, the type registered for visual ID 7002 is used as the hint for the
		// superclass call and is also stored on the view, so the view still has a type when the
		// caller gave none.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry
					.getType(7002);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		// Both helpers change only styles already on the view; a view without a title or drawer
		// style is left unchanged rather than failing.
		showTitle(view);
		expandDrawer(view);
		// views placed in a diagram of another model are marked as shortcuts
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView))){
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			// The details entry records "UMLClass" as the model the shortcut view belongs to.
			shortcutAnnotation.setSource("Shortcut");
			shortcutAnnotation.getDetails().put("modelID", "UMLClass");
			view.getEAnnotations().add(shortcutAnnotation);
		}
	}

	public void showTitle(View view) {
		TitleStyle titleStyle = (TitleStyle) view
				.getStyle(NotationPackage.eINSTANCE.getTitleStyle());
		if (titleStyle != null) {
			titleStyle.setShowTitle(true);
		}
	}

	public void expandDrawer(View view) {
		DrawerStyle drawerStyle = (DrawerStyle) view
				.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (drawerStyle != null) {
			drawerStyle.setCollapsed(false);
		}
	}
}
