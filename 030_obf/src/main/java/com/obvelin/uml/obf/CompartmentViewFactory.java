/*
 * Creates and decorates list compartment views. Each new view gets drawer, sorting and filtering
 * styles, and a view with no semantic hint gets a default type. The title is shown and the drawer
 * left expanded. Views whose container belongs to a model other than the profile diagram get a
 * shortcut annotation, which ClassifierRelationshipEditPolicy reads so it destroys only the view.
 */
package com.obvelin.uml.obf;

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
import org.eclipse.uml2.diagram.profile.part.UMLVisualIDRegistry;

public class CompartmentViewFactory extends ListCompartmentViewFactory {
	public List createStyles(View view) {
		List styles = new ArrayList();
		// No TitleStyle is created in this list, so showTitle finds one only if one is attached
		// elsewhere.
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createSortingStyle());
		styles.add(NotationFactory.eINSTANCE.createFilteringStyle());
		return styles;
	}

	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// A null hint is replaced by the registry type for visual id 7002 and written into the
		// view before super runs, so super gets a non-null hint.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry.getType(7002);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);

		// These run after super.decorateView, which attaches the styles they look up.
		showTitle(view);
		collapseDrawer(view);

		// Views placed outside a profile diagram are marked as shortcuts
		String modelID = UMLVisualIDRegistry.getModelID(containerView);
		// With the constant first, a null model id causes no exception, and such a view also gets
		// the shortcut annotation.
		if (!"UMLProfile".equals(modelID)) {
			EAnnotation eAnnotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
			eAnnotation.setSource("Shortcut");
			eAnnotation.getDetails().put("modelID", "UMLProfile");
			view.getEAnnotations().add(eAnnotation);
		}
	}

	public void showTitle(View view) {
		TitleStyle titleStyle = (TitleStyle) view
				.getStyle(NotationPackage.eINSTANCE.getTitleStyle());
		if (titleStyle != null) {
			titleStyle.setShowTitle(true);
		}
	}

	/**
	 * Despite its name, this sets collapsed to false, which leaves the drawer expanded.
	 */
	public void collapseDrawer(View view) {
		DrawerStyle style = (DrawerStyle) view
				.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (style != null) {
			style.setCollapsed(false);
		}
	}

}
